/*
 * Runs end-to-end tests of the DBView main window against an H2 TCP server whose databases live in
 * a temporary directory and which listens on a free port. One Frame1 is shared by all tests, and
 * before each test EMP is rebuilt with two rows, the frame is disconnected and the search
 * condition is cleared. Handlers that open dialogs are queued with later, so the test thread can
 * find the dialog, read its labels, press a button and then wait on the returned future. Results
 * are checked in the frame's static fields and directly over JDBC with the dbview user.
 */
package j001;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.h2.tools.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives Frame1 the way a user does, against an H2 TCP server reached through the Oracle driver
 * stand-in; modal dialogs are answered by pressing their buttons, and the file dialog by typing
 * the path with java.awt.Robot.
 */
class Frame1Test {

    /**
     * Shared by every test; tables stay in the database between tests until reset drops them.
     */
    static Server server;
    static Path dir;
    static String url;
    static Robot robot;
    static Frame1 frame;

    @BeforeAll
    static void start() throws Exception {
        // The AWT file dialog takes the typed path; the GTK one gets no keyboard focus without a
        // window manager.
        System.setProperty("sun.awt.disableGtkFileDialogs", "true");
        // Base directory for the H2 database files and for the CSV files that the export and
        // import tests write and read.
        dir = Files.createTempDirectory("dbview");
        int port;
        // Opening a socket on port 0 lets the system choose a free port, which is read and then
        // released for the H2 server.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // With -ifNotExists a client may create a database under the base directory, so the first
        // connection creates dbview there.
        server = Server.createTcpServer("-tcpPort", "" + port, "-ifNotExists", "-baseDir", dir.toString()).start();
        // Set before the frame is built and before any test connects through it.
        SelectSQL.port = "" + port;
        // The test's own connections reach database dbview in the server's base directory, in H2's
        // Oracle compatibility mode.
        url = "jdbc:h2:tcp://localhost:" + port + "/./dbview;MODE=Oracle";
        robot = new Robot();
        // Waits 20 ms after each robot event so the file dialog keeps up with the typed keys.
        robot.setAutoDelay(20);
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            frame = new Frame1();
            frame.setVisible(true);
        });
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @BeforeEach
    void reset() throws Exception {
        // DROP ALL OBJECTS also removes tables that earlier tests added, such as BIG; row 2 has a
        // NULL note and a name whose apostrophe is doubled inside the SQL literal.
        sql("DROP ALL OBJECTS",
            "CREATE TABLE EMP(ID NUMBER(5) PRIMARY KEY, NAME VARCHAR2(20), NOTE VARCHAR2(40))",
            "INSERT INTO EMP VALUES(1, 'Sato', 'a')",
            "INSERT INTO EMP VALUES(2, 'O''Neil', NULL)");
        // If an earlier test left the toggle pressed, one click disconnects; button6's handler
        // then empties the condition, so each test starts disconnected and with no condition.
        edt(() -> {
            if (frame.jToggleButton1.isSelected()) {
                frame.jToggleButton1.doClick();
            }
            frame.button6_mouseClicked(null);
        });
    }

    @Test
    void startFillsFieldsFromPropFile() throws Exception {
        // Blank lines and lines starting with # are dropped, so the first four remaining lines are
        // compared with the four fields in order.
        List<String> lines = new ArrayList<>(Files.readAllLines(Path.of("propFile")));
        lines.removeIf(l -> l.isEmpty() || l.startsWith("#"));
        assertEquals("DBView", frame.getTitle());
        assertEquals(lines.subList(0, 4), List.of(Frame1.jTextField1.getText(), Frame1.jTextField2.getText(),
                Frame1.jTextField3.getText(), Frame1.jTextField4.getText()));
    }

    @Test
    void toggleAndEnterInSidConnectAndDisconnect() throws Exception {
        // Connecting lists the schema's tables, which is only EMP after reset, and disables the
        // connection fields.
        edt(() -> frame.jToggleButton1.doClick());
        assertEquals(List.of("EMP"), List.of(Frame1.list1.getItems()));
        assertFalse(Frame1.jTextField1.isEnabled());
        edt(() -> frame.jToggleButton1.doClick());
        assertTrue(Frame1.jTextField4.isEnabled());
        assertFalse(frame.jToggleButton1.isSelected());

        // Releasing Enter in the SID field connects just as the toggle does and leaves the toggle
        // selected.
        enter(Frame1.jTextField4);
        assertTrue(frame.jToggleButton1.isSelected());
        assertEquals(1, Frame1.list1.getItemCount());
        edt(() -> frame.jToggleButton1.doClick());

        // The password is saved and restored in finally, so a failure here cannot break the
        // connections of later tests.
        String pass = Frame1.jTextField2.getText();
        try {
            edt(() -> {
                Frame1.jTextField2.setText("wrong");
                frame.jToggleButton1.doClick();
            });
            assertFalse(frame.jToggleButton1.isSelected());
            assertTrue(Frame1.jTextField2.isEnabled());
            // With a wrong password the toggle stays off, the fields stay editable and the log
            // shows SQLSTATE 28000, invalid authorization.
            assertTrue(Frame1.jTextArea1.getText().contains("28000"), Frame1.jTextArea1.getText());
        } finally {
            edt(() -> Frame1.jTextField2.setText(pass));
        }
    }

    @Test
    void pickingTableShowsRowsAndContinuePromptStopsOrContinues() throws Exception {
        // BIG holds 5001 rows, one more than the 5000 after which loading stops to ask whether to
        // continue.
        sql("CREATE TABLE BIG AS SELECT X FROM SYSTEM_RANGE(1, 5001)");
        open("EMP");
        // label6 shows 2 loaded rows, while the model holds 3: the two rows plus an empty entry
        // row.
        assertEquals("2", Frame1.label6.getText());
        assertEquals(3, Frame1.entryTableModel.getRowCount());
        // Model row 1, column 1 is the name of ID 2, shown with a single apostrophe.
        assertEquals("O'Neil", Frame1.entryTableModel.getValueAt(1, 1));

        // Queued with later rather than edt, because the handler stays inside the prompt until
        // reply presses a button; cancelling stops at 5000 rows and continuing loads all 5001.
        CompletableFuture<Void> done = later(() -> pick("BIG"));
        assertEquals("検索処理を継続しますか？", reply(Frame1_MsgBox2.class, "キャンセル"));
        done.get(20, TimeUnit.SECONDS);
        assertEquals("5000", Frame1.label6.getText());

        done = later(() -> pick("BIG"));
        reply(Frame1_MsgBox2.class, "継続");
        done.get(20, TimeUnit.SECONDS);
        assertEquals("5001", Frame1.label6.getText());
    }

    @Test
    void enterInSearchConditionReloadsAndClearEmptiesIt() throws Exception {
        open("EMP");
        // Enter reloads EMP with this condition, which leaves one row and puts the condition first
        // in the combo's list.
        edt(() -> Frame1.jComboBox1.getEditor().setItem("where id = 2"));
        enter(Frame1.jComboBox1.getEditor().getEditorComponent());
        assertEquals("1", Frame1.label6.getText());
        assertEquals("where id = 2", Frame1.jComboBox1.getItemAt(0));

        // Clicking into the condition selects it, so typing replaces it.
        JTextComponent editor = (JTextComponent) Frame1.jComboBox1.getEditor().getEditorComponent();
        // The selection is cleared first, so the assertion shows that the click itself selects the
        // whole text.
        edt(() -> editor.select(0, 0));
        Point p = editor.getLocationOnScreen();
        // Clicks 5 pixels in from the editor's left edge, at half its height.
        robot.mouseMove(p.x + 5, p.y + editor.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        assertEquals("where id = 2", editor.getSelectedText());

        press(frame.button6);
        assertEquals("", Frame1.jComboBox1.getEditor().getItem());

        // A failing condition leaves no session open.
        int sessions = sessions();
        int logged = Frame1.jTextArea1.getText().length();
        edt(() -> Frame1.jComboBox1.getEditor().setItem("where nosuch = 1"));
        enter(Frame1.jComboBox1.getEditor().getEditorComponent());
        // Only log text added after the saved length is checked, so an NG line from earlier cannot
        // satisfy the assertion.
        assertTrue(Frame1.jTextArea1.getText().substring(logged).contains("NG\n"), Frame1.jTextArea1.getText());
        // An unchanged count shows that the failed query left no connection open.
        assertEquals(sessions, sessions());
    }

    @Test
    void refreshShowsNewRows() throws Exception {
        open("EMP");
        // The row is inserted outside the frame, so only the reload from button2 can bring the
        // count to 3.
        sql("INSERT INTO EMP VALUES(3, 'Ito', 'c')");
        edt(() -> frame.button2.doClick());
        assertEquals("3", Frame1.label6.getText());
    }

    @Test
    void updateInsertAndDeleteAfterConfirm() throws Exception {
        open("EMP");
        // Model row 0 holds ID 1; the update is confirmed with ＯＫ and the result message is
        // answered.
        edt(() -> Frame1.entryTableModel.setValueAt("Suzuki", 0, 1));
        assertEquals("レコード更新しました。", edit(0, () -> frame.button3_actionPerformed(null), "ＯＫ"));
        assertEquals(List.of("1 Suzuki a", "2 O'Neil null"), rows());

        edt(() -> {
            // Row 2 is the entry row; after the insert the model holds three rows plus a new entry
            // row, 4 in all.
            Frame1.entryTableModel.setValueAt("3", 2, 0);
            Frame1.entryTableModel.setValueAt("Ito", 2, 1);
            Frame1.entryTableModel.setValueAt("c", 2, 2);
        });
        assertEquals("レコード挿入しました。", edit(2, () -> frame.button4_actionPerformed(null), "ＯＫ"));
        assertEquals(4, Frame1.entryTableModel.getRowCount());

        // Cancelling the confirm deletes nothing and shows no result message, so edit returns ""
        // and 3 rows remain.
        assertEquals("", edit(0, () -> frame.button5_actionPerformed(null), "キャンセル"));
        assertEquals(3, rows().size());
        assertEquals("レコード削除しました。", edit(0, () -> frame.button5_actionPerformed(null), "ＯＫ"));
        assertEquals(List.of("2 O'Neil null", "3 Ito c"), rows());

        // Delete finds the row by its loaded values, not by edits made to it.
        edt(() -> Frame1.entryTableModel.setValueAt("Kato", 1, 1));
        // Row 1 now holds ID 3 with its name edited to Kato in the model; it is still deleted,
        // leaving only ID 2.
        assertEquals("レコード削除しました。", edit(1, () -> frame.button5_actionPerformed(null), "ＯＫ"));
        assertEquals(List.of("2 O'Neil null"), rows());

        // Update and delete on the entry row, and insert on a loaded row, report failure.
        assertEquals("レコード更新が失敗しました。", edit(1, () -> frame.button3_actionPerformed(null), null));
        assertEquals("レコード削除に失敗しました。", edit(1, () -> frame.button5_actionPerformed(null), null));
        assertEquals("レコード挿入に失敗しました。", edit(0, () -> frame.button4_actionPerformed(null), null));
        assertEquals(List.of("2 O'Neil null"), rows());
    }

    @Test
    void exportWritesCsvAndImportReplacesRows() throws Exception {
        open("EMP");
        // Export is queued because it waits in the file dialog; the typed path has no extension,
        // the file gets .csv, and the NULL note is written as null.
        CompletableFuture<Void> done = later(() -> frame.button8_actionPerformed(null));
        answerFileDialog(dir.resolve("emp").toString());
        done.get(20, TimeUnit.SECONDS);
        assertEquals(List.of("1,Sato,a", "2,O'Neil,null"), Files.readAllLines(dir.resolve("emp.csv")));

        // The second line's name has spaces around it and its note is the word null; Mori reads
        // back trimmed and the note reads back as null.
        Files.write(dir.resolve("in.csv"), List.of("7,Kato,x", "8, Mori ,null"));
        assertEquals("インポートに成功しました。", importFile("in.csv"));
        assertEquals(List.of("7 Kato x", "8 Mori null"), rows());
        // After the import the view is reloaded, so label6 counts the two imported rows.
        assertEquals("2", Frame1.label6.getText());
    }

    @Test
    void aboutBoxAndRegistrationOutcomes() throws Exception {
        // The About box's labels together contain DBView.
        CompletableFuture<Void> done = later(() -> frame.jMenuHelpAbout_actionPerformed(null));
        assertTrue(reply(Frame1_AboutBox.class, "ＯＫ").contains("DBView"));
        done.get(20, TimeUnit.SECONDS);

        // regist.tmp sits in the working directory; it is deleted first so each registration run
        // starts without it.
        File regist = new File("regist.tmp");
        regist.delete();
        try {
            done = later(() -> frame.jMenuReg_actionPerformed(null));
            // Accepting the registration dialog as it opens gives the thanks message and a
            // regist.tmp that holds one line break.
            reply(Frame1_MsgBox4.class, "ＯＫ");
            assertEquals("登録ありがとうございます。", reply(Frame1_MsgBox.class, "ＯＫ"));
            done.get(20, TimeUnit.SECONDS);
            assertEquals("\n", Files.readString(regist.toPath()));
            regist.delete();

            done = later(() -> frame.jMenuReg_actionPerformed(null));
            Frame1_MsgBox4 box = window(Frame1_MsgBox4.class);
            // The password ab leads to the wrong-password message instead.
            edt(() -> box.jPassword.setText("ab"));
            reply(Frame1_MsgBox4.class, "ＯＫ");
            assertEquals("パスワードが間違っています。", reply(Frame1_MsgBox.class, "ＯＫ"));
            done.get(20, TimeUnit.SECONDS);

            done = later(() -> frame.jMenuReg_actionPerformed(null));
            // Cancel shows no further message and creates no file.
            reply(Frame1_MsgBox4.class, "キャンセル");
            done.get(20, TimeUnit.SECONDS);
            assertFalse(regist.exists());
        } finally {
            regist.delete();
        }
    }

    @Test
    void builtSqlDoublesQuotesAndSkipsNullCells() throws Exception {
        open("EMP");
        edt(() -> Frame1.entryTableModel.setValueAt("O'Hara", 1, 1));
        // The apostrophe in O'Hara must reach the database intact through the SQL the frame
        // builds.
        assertEquals("レコード更新しました。", edit(1, () -> frame.button3_actionPerformed(null), "ＯＫ"));
        edt(() -> {
            Frame1.entryTableModel.setValueAt("9", 2, 0);
            Frame1.entryTableModel.setValueAt("D'Arc", 2, 1);
            Frame1.entryTableModel.setValueAt(null, 2, 2);
        });
        // A null cell in the entry row is stored as a NULL note.
        assertEquals("レコード挿入しました。", edit(2, () -> frame.button4_actionPerformed(null), "ＯＫ"));
        assertEquals(List.of("1 Sato a", "2 O'Hara null", "9 D'Arc null"), rows());

        // Row 1 (ID 2) has a NULL note and is still found and deleted.
        assertEquals("レコード削除しました。", edit(1, () -> frame.button5_actionPerformed(null), "ＯＫ"));
        assertEquals(List.of("1 Sato a", "9 D'Arc null"), rows());

        edt(() -> Frame1.entryTableModel.setValueAt("x", 0, 0));
        // x in the numeric ID column makes the update fail after ＯＫ, so the failure message
        // follows the confirm.
        assertEquals("レコード更新が失敗しました。", edit(0, () -> frame.button3_actionPerformed(null), "ＯＫ"));
    }

    @Test
    void importLineWithWrongColumnCountRollsBackTheDelete() throws Exception {
        open("EMP");
        // The second line has two fields for three columns, so the import fails and the earlier
        // delete of EMP's rows is rolled back.
        Files.write(dir.resolve("bad.csv"), List.of("5,Abe,e", "6,Ono"));
        assertEquals("インポートに失敗しました。", importFile("bad.csv"));
        assertEquals(List.of("1 Sato a", "2 O'Neil null"), rows());
    }

    // ---- helpers ----

    /** Imports the file, answering the delete prompt with ＯＫ; returns the result message. */
    static String importFile(String name) throws Exception {
        // The import shows the file dialog, then the delete prompt, then the result message, and
        // the helper answers them in that order.
        CompletableFuture<Void> done = later(() -> frame.button7_actionPerformed(null));
        answerFileDialog(dir.resolve(name).toString());
        assertEquals("現在のデータを削除しますか？", reply(Frame1_MsgBox3.class, "ＯＫ"));
        String msg = reply(Frame1_MsgBox.class, "ＯＫ");
        done.get(20, TimeUnit.SECONDS);
        return msg;
    }

    /**
     * Selects a row, runs an edit handler, answers the confirm with the button and returns the
     * result message, or "" when nothing follows. A null button means the handler is expected to
     * skip the row and show its message without a confirm.
     */
    static String edit(int row, Runnable handler, String button) throws Exception {
        // The edit handlers act on the selected row, so it is selected before the handler is
        // queued.
        edt(() -> Frame1.jTable1.setRowSelectionInterval(row, row));
        CompletableFuture<Void> done = later(handler);
        if (button != null) {
            assertEquals("実行しますか？", reply(Frame1_MsgBox3.class, button));
        }
        // A result message follows only after ＯＫ or when no confirm is expected; after Cancel ""
        // is returned.
        String msg = button == null || button.equals("ＯＫ") ? reply(Frame1_MsgBox.class, "ＯＫ") : "";
        done.get(20, TimeUnit.SECONDS);
        return msg;
    }

    static int sessions() throws Exception {
        try (Connection con = DriverManager.getConnection(url, "dbview", "dbview");
             ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    static void open(String table) throws Exception {
        edt(() -> {
            frame.jToggleButton1.doClick();
            pick(table);
        });
    }

    static void pick(String table) {
        // The row is selected by the table's position in the list, and the handler is called
        // directly with a null event.
        Frame1.list1.select(List.of(Frame1.list1.getItems()).indexOf(table));
        frame.list1_mouseClicked(null);
    }

    static void sql(String... statements) throws Exception {
        try (Connection con = DriverManager.getConnection(url, "dbview", "dbview");
             Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    static List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection con = DriverManager.getConnection(url, "dbview", "dbview");
             ResultSet rs = con.createStatement().executeQuery("SELECT * FROM EMP ORDER BY ID")) {
            while (rs.next()) {
                rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
            }
        }
        return rows;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static CompletableFuture<Void> later(Runnable r) {
        // invokeLater as the executor runs r on the event dispatch thread, and the future
        // completes only when r returns, that is after any modal dialog it opened has closed.
        return CompletableFuture.runAsync(r, SwingUtilities::invokeLater);
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        // Polls up to 200 times with 50 ms between rounds, about 10 seconds.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // isShowing skips dialogs from earlier steps that are closed but still listed by
                // getWindows.
                if (type.isInstance(w) && w.isShowing()) {
                    // Lets pending layout and painting finish before the dialog's components are
                    // read or clicked.
                    robot.waitForIdle();
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the named button of the shown dialog and returns the text of its labels. */
    static String reply(Class<? extends Window> type, String button) throws Exception {
        Window w = window(type);
        StringBuilder text = new StringBuilder();
        // find collects the labels while looking for the button, so their text is read before the
        // press closes the window.
        press(find(w, button, text));
        // Waits up to about 10 seconds for the dialog to close; the assertion fails if it is still
        // showing.
        for (int i = 0; i < 200 && w.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(w.isShowing());
        return text.toString();
    }

    static AbstractButton find(Container c, String button, StringBuilder text) {
        AbstractButton found = null;
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                text.append(((JLabel) child).getText());
            } else if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(button)) {
                found = (AbstractButton) child;
            } else if (child instanceof Container) {
                AbstractButton b = find((Container) child, button, text);
                // A later match replaces an earlier one, so the last matching button in component
                // order is returned.
                found = b != null ? b : found;
            }
        }
        return found;
    }

    /** Presses, releases and clicks the left mouse button on the component. */
    static void press(Component c) throws Exception {
        // invokeLater keeps the test thread free if the click opens a modal dialog; the empty edt
        // call returns once the queue reaches it, which a modal loop also serves.
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // Sends the events straight to the component at its centre, without real mouse
                // input or window focus.
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        c.getWidth() / 2, c.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            }
        });
        edt(() -> { });
    }

    /** Releases the Enter key on the component, as typed into it. */
    static void enter(Component c) throws Exception {
        // Only a key release is sent, so this reaches handlers that react to released keys, not to
        // pressed or typed ones.
        edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.VK_ENTER, '\n')));
    }

    /** Types the path into the file dialog with the keyboard and presses Enter. */
    static void answerFileDialog(String path) throws Exception {
        // Waits for the file dialog, then 500 ms more before typing begins.
        window(FileDialog.class);
        robot.delay(500);
        for (char c : (path + "\n").toCharArray()) {
            // Each character is sent as one press and release of its extended key code with no
            // modifier keys, and the final newline presses Enter.
            int code = KeyEvent.getExtendedKeyCodeForChar(c);
            robot.keyPress(code);
            robot.keyRelease(code);
        }
    }
}
