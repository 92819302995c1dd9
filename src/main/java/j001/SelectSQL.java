/*
 * Reads and changes Oracle tables over JDBC for a Swing form whose static widgets on Frame1 hold
 * the login fields, the table list, two result table models and a log text area. Each database
 * method loads the thin driver, builds a connect descriptor from the host and SID, opens a
 * connection with autocommit off, runs SQL built by string concatenation, then commits and closes.
 * Errors are appended to the log area and reported as false or -1. selectdata fills both table
 * models with the same rows, trimmed for display in the first and as stored in the second, and
 * update, insert and delete build their SQL from one row of those models. The static id and pass
 * used by every connection are filled from the text fields only by select, by selectdata with flg
 * 0, or indirectly by readDefineFile followed by one of those.
 */
package j001;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class SelectSQL {
    /**
     * Connection settings are static, so every instance shares them; id and pass are read by every
     * method that connects, but only select and selectdata with flg 0 copy them from the text
     * fields.
     */
    public static String id = "";
    public static String pass = "";
    public static String sid = "";
    public static String host = "";
    /**
     * No method here changes the port; it is spliced into every connect descriptor.
     */
    public static String port = "1521";
    /**
     * Holds the most recent statement text; selectdata, update, insert, delete and inport
     * overwrite it, while select uses its own parameter of the same name instead.
     */
    public static String sql = "select * from cat";
    /**
     * Used only to show the message boxes in selectdata and inport, so those paths need an
     * instance built with the Frame1 constructor.
     */
    private Frame1 frame1;

    /**
     * Leaves frame1 unset; jbInit does nothing and any exception it throws would only be printed.
     */
    public SelectSQL() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SelectSQL(Frame1 frame1) {
        this.frame1 = frame1;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the given statement, logs it, and adds the first column of every returned row to list1;
     * returns true only if the driver loads, the connection opens and the query completes and
     * commits.
     */
    public boolean select(String sql) {
        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return false;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        id = Frame1.jTextField1.getText();
        pass = Frame1.jTextField2.getText();
        host = Frame1.jTextField3.getText();
        sid = Frame1.jTextField4.getText();
        // With host field h and SID field s this yields jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS
        // = (PROTOCOL = TCP)(HOST = h)(PORT = 1521)) (CONNECT_DATA = (SID = s))).
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(Frame1.jTextField3.getText()).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(Frame1.jTextField4.getText()).append(")))").toString();
        Connection con = null;
        try {
            // Must follow the copies above, since id and pass are read from the static fields
            // rather than the text fields.
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return false;
        }

        try {
            // トランザクションをバッチ処理

            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // SELECT実行

            stmt.execute(sql);
            // If the statement returns no result set, getResultSet gives null and the next call
            // throws, which the catch below turns into a false result.
            ResultSet res = stmt.getResultSet();
            int count = 1;
            Vector vv = new Vector();
            Vector nameLengths = new Vector();
            ResultSetMetaData rsmd = res.getMetaData();

            System.out.println(new StringBuffer("[SQL=").append(sql).append("]").toString());
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");

            for (int ii = 1; ii <= rsmd.getColumnCount(); ii++) {
                nameLengths.addElement(rsmd.getColumnName(ii).length());
                // Column names and their lengths go only to standard output, e.g. NAME(4),.
                System.out.print(new StringBuffer(String.valueOf(rsmd.getColumnName(ii))).append("(").append(nameLengths.elementAt(ii - 1)).append(")").toString());
                System.out.print(",");
            }
            System.out.println("");
            while (res.next()) {
                count = rsmd.getColumnCount();
                vv = new Vector();
                for (int ii = 1; ii <= count; ii++) {
                    vv.add(res.getString(ii));
                    vv.add(",");
                }
                // list1 later names the table that update, insert, delete and inport write to,
                // through its selected item.
                Frame1.list1.add(res.getString(1));
                count++;
            }
            stmt.close();
            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.out.println(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            // 接続の解除
            try {
                con.close();
            } catch (Exception exx) {
            }
            return false;
        }
        return true;
    }

    /**
     * Loads every row of tblname into both table models; flg 0 reloads the login from the text
     * fields and rebuilds the columns, any other value reuses the static login and the existing
     * columns.
     */
    public void selectdata(String tblname, int flg) {
        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        if (flg == 0) {
            id = Frame1.jTextField1.getText();
            pass = Frame1.jTextField2.getText();
            host = Frame1.jTextField3.getText();
            sid = Frame1.jTextField4.getText();
        }
        // Unlike the other methods, host and SID come from the static fields, so a non-zero flg
        // reconnects to the server last used with flg 0.
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(host).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(sid).append(")))").toString();

        Connection con = null;
        try {
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return;
        }

        try {
            // トランザクションをバッチ処理
            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // SELECT実行
            sql = "select * from ".concat(String.valueOf(tblname));
            if (!Frame1.jComboBox1.getEditor().getItem().equals("")) {
                sql = new StringBuffer("select * from ").append(tblname).append(" ").append(Frame1.jComboBox1.getEditor().getItem()).toString();
            }
            System.out.println(sql);
            stmt.execute(sql);
            ResultSet res = stmt.getResultSet();
            int count = 1;
            Vector vv = new Vector();
            Vector vv2 = new Vector();
            ResultSetMetaData rsmd = res.getMetaData();

            System.out.println(new StringBuffer("[SQL=SELECT * FROM ").append(tblname).append("]").toString());
            // The log shows only the base SELECT, without any clause taken from the combo box.
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=SELECT * FROM " + tblname + "] ");

            // Rows are cleared on every call; with a non-zero flg the old columns stay, so the new
            // result must have the same column layout.
            Frame1.entryTableModel.setRowCount(0);
            Frame1.entryTableModel2.setRowCount(0);
            if (flg == 0) { //タイトル更新
                int wd = 0;
                int ht = 0;
                Frame1.entryTableModel.setColumnCount(0);
                Frame1.entryTableModel2.setColumnCount(0);
                // タイトル
                for (int ii = 1; ii <= rsmd.getColumnCount(); ii++) {
                    // Both models get the same column names, so a column index means the same
                    // column in either model.
                    Frame1.entryTableModel.addColumn(rsmd.getColumnName(ii));
                    Frame1.entryTableModel2.addColumn(rsmd.getColumnName(ii));
                }

                // タイトルの幅の設定
                for (int ii = 1; ii <= rsmd.getColumnCount(); ii++) {
                    // The column model is zero-based while metadata is one-based; width is ten
                    // pixels per character of the name, e.g. DEPTNO with 6 characters gets 60.
                    TableColumn column = Frame1.jTable1.getColumnModel().getColumn(ii - 1);
                    column.setWidth(rsmd.getColumnName(ii).length() * 10);
                    column.setPreferredWidth(rsmd.getColumnName(ii).length() * 10);
                }

            }

            int rowcount = 0;
            int rowcount2 = 0;
            // Reset before reading; MsgBox2 is expected to set it, where 0 stops the load, 2 stops
            // further prompts for this call, and any other value continues.
            Frame1.OKflg = 0;

            while (res.next()) {
                count = rsmd.getColumnCount();
                vv = new Vector();
                vv2 = new Vector();
                for (int ii = 1; ii <= count; ii++) {
                    // Null stays null, an all-blank value becomes one space and anything else is
                    // trimmed, e.g. "  AB " becomes "AB" and "   " becomes " ".
                    String tmp = res.getString(ii);
                    // entryTableModel2 keeps the value as stored, so the WHERE clauses match it.
                    vv2.add(tmp);
                    if (tmp != null) {
                        if (tmp.trim().length() == 0) {
                            tmp = tmp.trim().concat(" ");
                        }else{
                            tmp = tmp.trim();
                        }
                    }
                    // Each model keeps the vector it is given as its row, so editing one model does
                    // not change the other.
                    vv.add(tmp);
                }
                Frame1.entryTableModel.addRow(vv);
                Frame1.entryTableModel2.addRow(vv2);
                rowcount++;
                rowcount2++;
                // The 20000 cap is checked before the prompt, so at row 20000 only the limit
                // message shows; otherwise every 5000 rows a prompt asks whether to continue, e.g.
                // at 5000, 10000 and 15000.
                if (rowcount >= 20000) {
                    frame1.MsgBox("DBviewでは20000件以上の表示は出来ません。");
                    break;
                } else
                if (rowcount2 >= 5000)
                    if( Frame1.OKflg != 2 ) {
                        frame1.MsgBox2("検索処理を継続しますか？");
                        if(Frame1.OKflg == 0)
                            break;
                        else
                            rowcount2 = 0;
                    }
            }
            // One extra row of empty strings is appended to both models, sized by count, which is
            // still 1 when no row was read.
            vv = new Vector();
            vv2 = new Vector();
            for (int ii = 1; ii <= count; ii++) {
                vv.add("");
                vv2.add("");
            }
            Frame1.entryTableModel.addRow(vv);
            Frame1.entryTableModel2.addRow(vv2);

            // Shows the number of rows read, excluding the extra empty row.
            Frame1.label6.setText(String.valueOf(rowcount));

            stmt.close();
            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
            // After a successful load, a non-empty combo box clause is added to the dropdown
            // unless an equal item is already listed.
            boolean flg2 = false;
            if (!Frame1.jComboBox1.getEditor().getItem().equals("")) {
                for (int ii = 0; ii < Frame1.jComboBox1.getItemCount(); ii++) {
                    if (Frame1.jComboBox1.getItemAt(ii).equals(Frame1.jComboBox1.getEditor().getItem()))
                        flg2 = true;
                }
                if (!flg2)
                    Frame1.jComboBox1.addItem((String) Frame1.jComboBox1.getEditor().getItem());
            }
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "OK\n");

        } catch (Exception ex) {
            // NG marks the failure in the log ahead of the exception text.
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "NG\n");
            ex.printStackTrace(System.err);
            System.out.println(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            // 接続の解除
            try {
                con.close();
            } catch (Exception exx) {
            }
        }
    }

    /**
     * Updates row recd of the selected table: SET values come from entryTableModel and the WHERE
     * values from entryTableModel2, with null cells left out of both; returns 0 after commit and
     * -1 on any failure.
     */
    public int update(int recd) {


        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(Frame1.jTextField3.getText()).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(Frame1.jTextField4.getText()).append(")))").toString();

        Connection con = null;
        try {
            // id and pass are the static values from the last select or selectdata with flg 0,
            // while host and SID are read fresh from the text fields.
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        try {
            // トランザクションをバッチ処理
            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // UPDATE実行
            String tmp = "";
            int ff = 0;
            // The target table is the item currently selected in list1.
            sql = new StringBuffer("update ").append(Frame1.list1.getSelectedItem()).append(" set ").toString();
            for (int ii = 0; ii < Frame1.entryTableModel.getColumnCount(); ii++) {
                tmp = (String) Frame1.entryTableModel.getValueAt(recd, ii);
                if (tmp == null)
                    tmp = "";
                else {
                    // ff becomes 1 after the first column written, so a separator goes only before
                    // later ones; e.g. A null, B x and C o'k give update T set B = 'x' , C =
                    // 'o''k', with single quotes doubled.
                    if (ii > 0 && ff == 1)
                        sql = sql.concat(" , ");
                    sql = new StringBuffer(sql).append(Frame1.entryTableModel.getColumnName(ii)).append(" = '").append(tmp.replace("'", "''")).append("'").toString();
                    ff = 1;
                }
            }
            ff = 0;
            sql = sql.concat(" where ");
            // Column names come from entryTableModel but values from entryTableModel2, e.g. where
            // B = 'x0' and C = 'y'.
            for (int ii = 0; ii < Frame1.entryTableModel.getColumnCount(); ii++) {
                tmp = (String) Frame1.entryTableModel2.getValueAt(recd, ii);
                if (tmp == null) {
                    tmp = "";
                } else {
                    if (ii > 0 && ff == 1)
                        sql = sql.concat(" and ");
                    sql = new StringBuffer(sql).append(Frame1.entryTableModel.getColumnName(ii)).append(" = '").append(tmp.replace("'", "''")).append("'").toString();
                    ff = 1;
                }
            }
            System.out.println(sql);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");
            // The returned row count is not checked, so a WHERE that matches nothing still returns
            // 0.
            stmt.executeUpdate(sql);
            stmt.close();
            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
            return 0;
        } catch (Exception ex) {
            // The rollback undoes the uncommitted statement; -1 is returned whether or not
            // rollback and close succeed.
            ex.printStackTrace(System.err);
            System.out.println(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            //ロールバック
            try {
                con.rollback();
                con.close();
                return -1;
            } catch (Exception exx) {
            }
        }
        return -1;
    }

    /**
     * Inserts row recd into the selected table, one value per model column in model order, so the
     * model's columns must match the table's column order; returns 0 after commit and -1 on
     * failure.
     */
    public int insert(int recd) {


        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(Frame1.jTextField3.getText()).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(Frame1.jTextField4.getText()).append(")))").toString();

        Connection con = null;
        try {
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        try {
            // トランザクションをバッチ処理
            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // INSERT実行
            String tmp = "";
            sql = new StringBuffer("insert into ").append(Frame1.list1.getSelectedItem()).append(" values(").toString();
            for (int ii = 0; ii < Frame1.entryTableModel.getColumnCount(); ii++) {
                tmp = (String) Frame1.entryTableModel.getValueAt(recd, ii);
                // A null cell becomes unquoted null and others are quoted, e.g. 1, null and a'b
                // give insert into T values('1' , null , 'a''b').
                if (tmp == null) {
                    if (ii > 0)
                        sql = sql.concat(" , ");
                    sql = sql.concat("null");
                } else {
                    if (ii > 0)
                        sql = sql.concat(" , ");
                    sql = new StringBuffer(sql).append("'").append(tmp.replace("'", "''")).append("'").toString();
                }
            }
            sql = sql.concat(")");
            System.out.println(sql);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");
            stmt.executeUpdate(sql);
            stmt.close();
            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
            return 0;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.out.println(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            //ロールバック
            try {
                con.rollback();
                con.close();
                return -1;
            } catch (Exception exx) {
            }
        }
        return -1;
    }

    /**
     * Deletes from the selected table the rows whose columns equal the non-null cells of row recd
     * in entryTableModel2, joined with and; returns 0 after commit and -1 on failure.
     */
    public int delete(int recd) {


        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(Frame1.jTextField3.getText()).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(Frame1.jTextField4.getText()).append(")))").toString();

        Connection con = null;
        try {
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        try {
            // トランザクションをバッチ処理
            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // DELETE実行
            int ff = 0;
            String tmp = "";
            // Like update, the match uses entryTableModel2, so edits made to that row are ignored.
            sql = new StringBuffer("delete from ").append(Frame1.list1.getSelectedItem()).append(" where ").toString();
            for (int ii = 0; ii < Frame1.entryTableModel.getColumnCount(); ii++) {
                tmp = (String) Frame1.entryTableModel2.getValueAt(recd, ii);
                if (tmp != null) {
                    // ff keeps the first emitted condition free of a leading and, even when
                    // earlier columns were null.
                    if (ii > 0 && ff == 1)
                        sql = sql.concat(" and ");
                    sql = new StringBuffer(sql).append(Frame1.entryTableModel.getColumnName(ii)).append(" = '").append(tmp.replace("'", "''")).append("'").toString();
                    ff = 1;
                }
            }
            System.out.println(sql);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");
            stmt.executeUpdate(sql);
            stmt.close();
            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
            return 0;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.out.println(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            //ロールバック
            try {
                con.rollback();
                con.close();
                return -1;
            } catch (Exception exx) {
            }
        }
        return -1;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Vectorの中身を表示
    ///////////////////////////////////////////////////////////////////////////
    public void output(Vector vect) {
        // Prints every element on one line with no separator, then ends the line; each element
        // must be a String or the cast throws.
        String st;
        for (Enumeration enumeration = vect.elements(); enumeration.hasMoreElements(); ) {
            st = (String) enumeration.nextElement();
            System.out.print(st);
        }
        System.out.println("");
    }

    // 定義ファイルからユーザー、パスワード、ホスト、SIDを読み込む
    boolean readDefineFile(String fileName) {
        // Skips empty lines and lines starting with #; the first four remaining lines fill the
        // user, password, host and SID fields in that order, and later lines are ignored.
        try {
            FileReader aFileReader = new FileReader(fileName);
            BufferedReader aInputFile = new BufferedReader(aFileReader);
            String aLine;
            int idx = 0;

            while (true) {
                if ((aLine = aInputFile.readLine()) == null) break;
                if (aLine.length() == 0 || aLine.charAt(0) == '#') continue;
                // The line is used whole, so leading and trailing spaces stay in the field.
                switch (++idx) {
                    case 1:

                        Frame1.jTextField1.setText(aLine);
                        break;
                    case 2:

                        Frame1.jTextField2.setText(aLine);
                        break;
                    case 3:

                        Frame1.jTextField3.setText(aLine);
                        break;
                    case 4:

                        Frame1.jTextField4.setText(aLine);
                        break;
                    default:
                        break;
                }

            }
            // Returns true even when fewer than four lines were found, leaving the other fields
            // unchanged.
            aInputFile.close();
            return true;
        } catch (FileNotFoundException e) {
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + e.toString());
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empty; both constructors call it and print any exception it throws.
     */
    private void jbInit() throws Exception {
    }

    /**
     * Loads comma-separated lines into the selected table, after optionally deleting all its rows;
     * the delete and all inserts share one transaction, so a failing line rolls back the delete as
     * well. Returns 0 after commit and -1 on failure.
     */
    public int inport(Vector vct) {


        // ・ﾄﾞﾗｲﾊﾞｰの組み込み
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        // ・ﾃﾞｰﾀﾍﾞｰｽｻｲﾄに接続
        String url = new StringBuffer("jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = ").append(Frame1.jTextField3.getText()).append(")(PORT = ").append(port).append(")) (CONNECT_DATA = (SID = ").append(Frame1.jTextField4.getText()).append(")))").toString();

        Connection con = null;
        try {
            con = DriverManager.getConnection(url, id, pass);
            System.out.println(url);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            return -1;
        }

        try {
            // トランザクションをバッチ処理

            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            // MsgBox3 is expected to set OKflg2; only the value 1 triggers the delete.
            frame1.MsgBox3("現在のデータを削除しますか？");
            if (Frame1.OKflg2 == 1) {
                // 既存データ削除
                sql = "delete from ".concat(String.valueOf(Frame1.list1.getSelectedItem()));
                System.out.println(sql);
                Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");
                stmt.executeUpdate(sql);
            }
            // カンマ区切りの各行をINSERT
            String tmpd;
            int idx = 0;
            for (int ii = 0; ii < vct.size(); ii++) {
                sql = new StringBuffer("insert into ").append(Frame1.list1.getSelectedItem()).append(" values(").toString();
                // Each element's toString is taken as one row of values.
                String tmp = vct.get(ii).toString();
                String tmpf = "";
                idx = 0;
                int uu;
                // Each comma ends a field: it is trimmed, empty becomes a single space, the word
                // null becomes SQL null and anything else is quoted with single quotes doubled,
                // e.g. 1, ,null,O'Neil gives values('1',' ',null,'O''Neil').
                for (uu = 0; uu < tmp.length(); uu++) {
                    if (tmp.substring(uu, uu + 1).equals(",")) {
                        tmpd = tmp.substring(idx, uu).trim();
                        idx = uu + 1;
                        if (tmpd.equals("")) tmpd = " ";
                        if (tmpd.equals("null"))
                            tmpd = "null";
                        else
                            tmpd = new StringBuffer("'").append(tmpd.replace("'", "''")).append("'").toString();
                        tmpf = new StringBuffer(tmpf).append(tmpd).append(",").toString();
                    }
                }
                // The text after the last comma, or the whole line when there is none, is treated
                // the same way, so an empty line inserts one value of ' '.
                tmpd = tmp.substring(idx, uu).trim();
                if (tmpd.equals("")) tmpd = " ";
                if (tmpd.equals("null"))
                    tmpd = "null";
                else
                    tmpd = new StringBuffer("'").append(tmpd.replace("'", "''")).append("'").toString();
                tmpf = tmpf.concat(tmpd);
                sql = new StringBuffer(sql).append(tmpf).append(")").toString();


                System.out.println(sql);
                Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "[SQL=" + sql + "] \n");
                // Rows run one statement each inside the open transaction; nothing is committed
                // until every line has been inserted.
                stmt.executeUpdate(sql);
            }
            stmt.close();

            // コミットしてトランザクション終了
            con.commit();
            // 接続の解除
            con.close();
            return 0;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.err.println(ex);
            Frame1.jTextArea1.setText(Frame1.jTextArea1.getText() + "\n" + ex.toString());
            //ロールバック
            try {
                con.rollback();
                con.close();
                return -1;
            } catch (Exception exx) {
            }
        }
        return -1;
    }

}
