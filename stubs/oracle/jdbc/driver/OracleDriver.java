/*
 * Stand-in for the Oracle thin JDBC driver, used in place of a real Oracle server where none can
 * run. It accepts the jdbc:oracle:thin: descriptor URL that SelectSQL builds, takes HOST, PORT and
 * SID from it and hands the connection on to an H2 TCP server at that host and port, database named
 * by the SID in the server's base directory, in H2's Oracle mode, with the given user and password.
 * It makes sure the view CAT (TABLE_NAME, TABLE_TYPE 'TABLE' or 'VIEW') lists the tables and views
 * of the user's schema.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

    private static final String PREFIX = "jdbc:oracle:thin:";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String h2url = "jdbc:h2:tcp://" + part(url, "HOST") + ":" + part(url, "PORT") + "/./"
                + part(url, "SID") + ";MODE=Oracle";
        Connection con = DriverManager.getConnection(h2url, info);
        try (Statement stmt = con.createStatement()) {
            stmt.execute("CREATE VIEW IF NOT EXISTS CAT AS SELECT TABLE_NAME,"
                    + " CASE TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END TABLE_TYPE"
                    + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_SCHEMA");
        } catch (SQLException e) {
            con.close();
            throw e;
        }
        return con;
    }

    /** The value of (NAME = value) in the connect descriptor. */
    private static String part(String url, String name) throws SQLException {
        Matcher m = Pattern.compile("\\(\\s*" + name + "\\s*=\\s*([^)]*?)\\s*\\)",
                Pattern.CASE_INSENSITIVE).matcher(url);
        if (!m.find()) {
            throw new SQLException("No " + name + " in " + url);
        }
        return m.group(1);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
