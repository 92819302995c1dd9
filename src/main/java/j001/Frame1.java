/*
 * Builds a fixed-size Swing/AWT window for browsing and editing database tables, and hands all
 * database work to a SelectSQL helper created with a reference to this frame. The user types ID,
 * PASS, HOST and SID, then presses the connect toggle or Enter in the last field. pushToggle
 * clears list1 and runs a catalog query through SelectSQL, enabling list1 on success. Clicking a
 * table name loads it, and the refresh, update, insert, delete and import handlers reload the
 * selected table after they finish. Most database calls are wrapped in
 * CtrlEnable(false)/CtrlEnable(true) so the controls are locked while they run. Modal dialogs show
 * results and confirmations, and the user's answers are read back from static int flags.
 */
package j001;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * メインフレームクラス
 */
public class Frame1 extends JFrame {

    /**
     * Name of the table picked on the previous list1 click; list1_mouseClicked compares the new
     * pick against it, so the search condition is cleared only when a different table is chosen.
     */
    public static String tnameold = "";
    public static int OKflg = 0;
    /**
     * Confirmation result read after MsgBox3: 0 makes update, insert and delete return without
     * calling SelectSQL, and any other value lets them go on.
     */
    public static int OKflg2 = 0;
    /**
     * Result read after the registration dialog: 1 shows thanks and writes regist.tmp, 0 reports a
     * wrong password, and other values do nothing.
     */
    public static int OKflgpw = 0;

    JPanel contentPane;
    JMenuBar jMenuBar1 = new JMenuBar();

    //メニューフレーム
    JMenu jMenuFile = new JMenu();
    JMenuItem jMenuFileExit = new JMenuItem();
    JMenu jMenuHelp = new JMenu();
    JMenuItem jMenuHelpAbout = new JMenuItem();

    //一覧表示ボタン
    Button button1 = new Button();

    //接続情報。フィールド
    static JTextField jTextField1 = new JTextField();
    /**
     * The four connection fields (ID, PASS, HOST, SID by their labels) are static, as are the
     * table model, list1 and jComboBox1, so they can be reached through the class name without a
     * Frame1 reference.
     */
    static JTextField jTextField2 = new JTextField();
    static JTextField jTextField3 = new JTextField();
    static JTextField jTextField4 = new JTextField();

    //結果表示
    static String[] entryColumnNames = { " " };
    /**
     * Row data for jTable1. It starts with one blank-named column and no rows, and export reads
     * cell values straight from it, casting each one to String.
     */
    static DefaultTableModel entryTableModel = new DefaultTableModel(
            entryColumnNames, 0);
    static JTable jTable1 = new JTable(entryTableModel);
    static JScrollPane jScrollPane1 = new JScrollPane();

    static String[] entryColumnNames2 = { " " };
    static DefaultTableModel entryTableModel2 = new DefaultTableModel(
            entryColumnNames2, 0);
    static JTable jTable2 = new JTable(entryTableModel2);
    static JScrollPane jScrollPane3 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();

    //メッセージ表示
    static JTextArea jTextArea1 = new JTextArea();
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    Label label5 = new Label();
    Button button6 = new Button();

    static Label label6 = new Label();

    /**
     * Created in the constructor before jbInit and used for every query, update, insert, delete
     * and import in this class.
     */
    private SelectSQL selectsql;
    /**
     * Editable search-condition box. Setting its selected index to -1 clears the condition, and
     * pressing Enter in it reloads the selected table.
     */
    static JComboBox jComboBox1 = new JComboBox<>();
    JToggleButton jToggleButton1 = new JToggleButton();
    
    //更新など
    JPanel jPanel1 = new JPanel();
    JButton button2 = new JButton();
    JButton button3 = new JButton();
    JButton button4 = new JButton();
    JButton button5 = new JButton();
    JButton button7 = new JButton();
    JButton button8 = new JButton();
    JMenuItem jMenuReg = new JMenuItem();

    /**
     * AWT list of table names; its selected item is the table name that every reload passes to
     * SelectSQL.selectdata.
     */
    static List list1 = new List();

    /**
     * コンストラクタ
     */
    public Frame1() {
        //Klassを保持
        selectsql = new SelectSQL(this);

        // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING and can
        // end the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // An exception in jbInit or a false result from readDefineFile is only printed, so
        // construction still completes and the frame is returned.
        try {
            //GUIの初期化
            jbInit();
            //定義ファイル定義
            if (!selectsql.readDefineFile("propFile")) {
                //ファイルの読み込みに失敗
                System.out.println("File Read Error.");
            }

            // The registration menu item starts disabled, and nothing in this class enables it.
            jMenuReg.setEnabled(false);

            //タイトルを決める
            setTitle("DBView");

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * GUI初期化
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // With a null layout, each component is placed only by its setBounds rectangle;
        // setResizable(false) at the end keeps those fixed coordinates matching the 774x557 frame.
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(null);
        setSize(new Dimension(774, 557));
        //タイトル設定
        setTitle("DBView");

        //メニューバー
        jMenuFile.setText("ファイル");
        jMenuFileExit.setText("終了");
        jMenuFileExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jMenuFileExit_actionPerformed(e);
            }
        });

        jMenuHelp.setText("ヘルプ");
        jMenuHelpAbout.setFocusPainted(true);
        jMenuHelpAbout.setText("バージョン情報");
        jMenuHelpAbout.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jMenuHelpAbout_actionPerformed(e);
            }
        });

        //任意のタイミングでデータを取得するためのボタン
        button1.setFont(new Font("Dialog", Font.PLAIN, 10));
        button1.setLabel("一覧表示");
        // This button stays hidden, so its unfiltered catalog listing cannot be clicked; the
        // connect toggle sits at almost the same bounds.
        button1.setVisible(false);
        button1.setBounds(new Rectangle(8, 148, 149, 30));
        button1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                button1_mouseClicked(e);
            }
        });

        jTable1.setFont(new Font("Dialog", Font.PLAIN, 10));
        // Automatic column resizing is off, so wide tables keep their column widths and scroll
        // with jScrollPane1's always-shown horizontal bar.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                jTable1_keyPressed(e);
            }
        });
        jTable1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jTable1.addInputMethodListener(new InputMethodListener() {

            public void inputMethodTextChanged(InputMethodEvent e) {
            }

            public void caretPositionChanged(InputMethodEvent e) {
                jTable1_caretPositionChanged(e);
            }
        });

        jTextField1.setFont(new Font("SansSerif", Font.PLAIN, 10));
        jTextField1.setMaximumSize(new Dimension(4, 19));
        // The next-focus links chain ID to PASS to HOST to SID, which is the order Enter follows
        // when the key handlers call transferFocus.
        jTextField1.setNextFocusableComponent(jTextField2);
        jTextField1.setText("");
        jTextField1.setBounds(new Rectangle(39, 47, 118, 19));
        // Each connection field selects all its text when it gains focus, so typing replaces the
        // old value.
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jTextField1_focusGained(e);
            }
        });
        jTextField1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField1_keyReleased(e);
            }
        });
        jTextField2.setFont(new Font("SansSerif", Font.PLAIN, 10));
        jTextField2.setMaximumSize(new Dimension(4, 19));
        jTextField2.setNextFocusableComponent(jTextField3);
        jTextField2.setText("");
        jTextField2.setBounds(new Rectangle(39, 70, 118, 19));
        jTextField2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jTextField2_focusGained(e);
            }
        });
        jTextField2.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField2_keyReleased(e);
            }
        });

        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setFont(new Font("Dialog", Font.PLAIN, 10));
        jScrollPane1.setBounds(new Rectangle(161, 42, 599, 319));
        jTextField3.setFont(new Font("SansSerif", Font.PLAIN, 10));
        jTextField3.setMaximumSize(new Dimension(4, 19));
        jTextField3.setNextFocusableComponent(jTextField4);
        jTextField3.setText("");
        jTextField3.setBounds(new Rectangle(39, 93, 118, 19));
        jTextField3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jTextField3_focusGained(e);
            }
        });
        jTextField3.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField3_keyReleased(e);
            }
        });
        jTextField4.setBounds(new Rectangle(39, 116, 118, 19));
        jTextField4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jTextField4_focusGained(e);
            }
        });
        jTextField4.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField4_keyReleased(e);
            }
        });

        jTextField4.setFont(new Font("SansSerif", Font.PLAIN, 10));
        jTextField4.setMaximumSize(new Dimension(4, 19));
        jTextField4.setText("");

        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setBounds(new Rectangle(7, 387, 753, 104));
        jTextArea1.setText("");
        jTextArea1.setFont(new Font("Dialog", Font.PLAIN, 10));
        label1.setFont(new Font("Dialog", Font.PLAIN, 10));
        label1.setText("ID");
        label1.setBounds(new Rectangle(7, 47, 28, 21));
        label2.setBounds(new Rectangle(7, 70, 32, 21));
        label2.setFont(new Font("Dialog", Font.PLAIN, 10));
        label2.setText("PASS");
        label3.setBounds(new Rectangle(7, 93, 32, 21));
        label3.setFont(new Font("Dialog", Font.PLAIN, 10));
        label3.setText("HOST");
        label4.setBounds(new Rectangle(7, 116, 29, 21));
        label4.setFont(new Font("Dialog", Font.PLAIN, 10));
        label4.setText("SID");
        jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane3.setBounds(new Rectangle(46, 241, 45, 36));
        label5.setFont(new Font("Dialog", Font.PLAIN, 10));
        label5.setText("検索条件");
        label5.setBounds(new Rectangle(168, 362, 45, 22));
        button6.setLabel("ｸﾘｱ");

        button6.setBounds(new Rectangle(643, 364, 52, 20));
        button6.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                button6_mouseClicked(e);
            }
        });

        label6.setAlignment(Label.RIGHT);
        label6.setBounds(new Rectangle(695, 367, 65, 15));
        jComboBox1.setEditable(true);
        jComboBox1.setBounds(new Rectangle(215, 364, 425, 18));
        jComboBox1.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                jComboBox1_focusGained(e);
            }
        });
        jComboBox1.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jComboBox1_keyReleased(e);
            }
        });
        jToggleButton1.setFont(new Font("Dialog", Font.PLAIN, 10));
        jToggleButton1.setText("接続／切断");
        jToggleButton1.setBounds(new Rectangle(8, 149, 149, 37));
        jToggleButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jToggleButton1_actionPerformed(e);
            }
        });

        // The edit and transfer buttons share a null-layout panel along the top, and all of them
        // start disabled.
        jPanel1.setBounds(new Rectangle(134, 5, 624, 36));
        jPanel1.setLayout(null);

        button2.setEnabled(false);
        button2.setFont(new Font("Dialog", Font.PLAIN, 10));
        button2.setText("表示更新");
        button2.setBounds(new Rectangle(28, 5, 96, 27));
        button2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button2_actionPerformed(e);
            }
        });
        button3.setBounds(new Rectangle(125, 5, 96, 27));
        button3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button3_actionPerformed(e);
            }
        });
        button3.setEnabled(false);
        button3.setFont(new Font("Dialog", Font.PLAIN, 10));
        button3.setText("行更新");
        button4.setBounds(new Rectangle(223, 5, 96, 27));
        button4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button4_actionPerformed(e);
            }
        });
        button4.setEnabled(false);
        button4.setFont(new Font("Dialog", Font.PLAIN, 10));
        button4.setText("行挿入");
        button5.setBounds(new Rectangle(320, 5, 96, 27));
        button5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button5_actionPerformed(e);
            }
        });
        button5.setEnabled(false);
        button5.setFont(new Font("Dialog", Font.PLAIN, 10));
        button5.setText("行削除");
        button7.setText("インポート");
        button7.setFont(new Font("Dialog", Font.PLAIN, 10));
        button7.setEnabled(false);
        button7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button7_actionPerformed(e);
            }
        });
        button7.setBounds(new Rectangle(425, 5, 96, 27));
        button8.setBounds(new Rectangle(525, 5, 96, 27));
        button8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                button8_actionPerformed(e);
            }
        });
        button8.setEnabled(false);
        button8.setFont(new Font("Dialog", Font.PLAIN, 10));
        button8.setText("エクスポート");
        jMenuReg.setText("ユーザ登録");
        jMenuReg.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jMenuReg_actionPerformed(e);
            }
        });
        list1.setFont(new Font("Dialog", Font.PLAIN, 10));
        list1.setBounds(new Rectangle(8, 192, 148, 189));
        list1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                list1_mouseClicked(e);
            }
        });

        jMenuFile.add(jMenuFileExit);
        jMenuHelp.add(jMenuReg);
        jMenuHelp.add(jMenuHelpAbout);
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuHelp);
        contentPane.add(jTextField1, null);
        contentPane.add(jTextField2, null);
        contentPane.add(jTextField3, null);
        contentPane.add(jTextField4, null);
        contentPane.add(jScrollPane1, null);
        contentPane.add(jScrollPane2, null);

        contentPane.add(button1, null);
        contentPane.add(label1, null);
        contentPane.add(label2, null);
        contentPane.add(label3, null);
        contentPane.add(label4, null);
        contentPane.add(label5, null);
        contentPane.add(jComboBox1, null);
        contentPane.add(jToggleButton1, null);
        contentPane.add(jPanel1, null);
        jPanel1.add(button2, null);
        jPanel1.add(button3, null);
        jPanel1.add(button4, null);
        jPanel1.add(button5, null);
        jPanel1.add(button7, null);
        jPanel1.add(button8, null);
        contentPane.add(button6, null);
        contentPane.add(label6, null);
        contentPane.add(list1, null);
        contentPane.add(jScrollPane3, null);
        // Each scroll pane shows its component through its viewport: jTable1 goes in the main
        // result area and jTable2 in the small jScrollPane3.
        jScrollPane3.getViewport().add(jTable2, null);
        jScrollPane2.getViewport().add(jTextArea1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.setJMenuBar(jMenuBar1);
        setResizable(false);
    }

    //ファイル/終了 が選択されたよ
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Ends the JVM at once with status 0. The window-closing path calls this with a null
        // event, which is never read.
        System.exit(0);
    }

    //バージョン情報
    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        // The dialog is centred over the frame. For a 774x557 frame at (100,50) and a 300x100
        // dialog, x = (774-300)/2+100 = 337 and y = (557-100)/2+50 = 278, with halves rounded down
        // by integer division.
        Frame1_AboutBox dlg = new Frame1_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        // Because the dialog is modal, show() returns only after it is closed.
        dlg.show();
    }

    /**
     * Overridden so we can exit when window is closed
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs its normal window handling first, and the exit follows only for the
        // closing event.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }



    ////////////////////////
    //    以下事象処理    //
    ///////////////////////

    //テーブル名が選択されました
    void list1_mouseClicked(MouseEvent e) {
        //前選択値と異なるテーブル名を選択時に、検索条件をクリアする
        String tmp = list1.getSelectedItem();
        // When the list is empty, nothing is loaded; only the selection is recorded below.
        if (list1.getItemCount() > 0) {
            // Choosing a different table clears the search condition so the new table loads
            // without the old one; clicking the same name again keeps it.
            if (tmp != null && !tnameold.equals(tmp)) {
                jComboBox1.setSelectedIndex(-1);
            }
            CtrlEnable(false);
            System.out.println(list1.getSelectedItem());
            // Mode 0 is passed for a fresh table pick, while reloads after edits, import, refresh
            // and Enter in the search box pass 1; what the mode changes is decided inside
            // SelectSQL.
            selectsql.selectdata(list1.getSelectedItem(), 0);
            CtrlEnable(true);
        }
        // The selection is recorded on every click, including clicks while the list is empty.
        tnameold = list1.getSelectedItem();
    }

    //一覧表示　が選択された
    void button1_mouseClicked(MouseEvent e) {
        // The list names are cleared before the unfiltered catalog query, and the controls are not
        // re-enabled here.
        CtrlEnable(false);
        list1.removeAll();
        selectsql.select("SELECT * FROM CAT");
    }

    //更新ボタンが押された
    void button3_actionPerformed(ActionEvent e) {
        int row;
        int ret = -1;
        // Only single-row edits are allowed. Selecting two or more rows shows a notice and leaves
        // the controls unchanged.
        if (jTable1.getSelectedRowCount() > 1) {
            MsgBox("複数行指定のレコード更新は本バージョンでは出来ません。");
        } else {
            CtrlEnable(false);
            row = jTable1.getSelectedRow();
            // Update and delete skip the table's last row, insert accepts only that row, and
            // export leaves it out, so it serves as the entry row for new records. For example,
            // with 5 rows, rows 0 to 3 can be updated and only row 4 can be inserted.
            if (row < jTable1.getRowCount() - 1) {
                // MsgBox3 always returns 0, so the user's choice is read from OKflg2 after the
                // modal dialog closes.
                MsgBox3("実行しますか？");
                if (OKflg2 == 0) {
                    CtrlEnable(true);
                    return;
                }
                // A result of 0 counts as success and triggers a reload in mode 1; any other value
                // is reported as a failure.
                ret = selectsql.update(row);
            }
            if (ret != 0) {
                MsgBox("レコード更新が失敗しました。");
            } else {
                MsgBox("レコード更新しました。");
                selectsql.selectdata(list1.getSelectedItem(), 1);
            }
            CtrlEnable(true);
        }
    }

    //表示更新ボタンが押された
    void button2_actionPerformed(ActionEvent e) {
        // Reloads the selected table in mode 1 without touching jComboBox1, unlike a list1 click
        // on a new table.
        CtrlEnable(false);
        selectsql.selectdata(list1.getSelectedItem(), 1);
        CtrlEnable(true);
    }

    //行挿入ボタンが押された
    void button4_actionPerformed(ActionEvent e) {
        int row;
        int ret = -1;
        if (jTable1.getSelectedRowCount() > 1) {
            MsgBox("複数行指定のレコード挿入は本バージョンでは出来ません。");
        } else {
            CtrlEnable(false);
            row = jTable1.getSelectedRow();
            // Insert needs the last row selected: with 5 rows, row must be 4.
            if (row == jTable1.getRowCount() - 1) {
                MsgBox3("実行しますか？");
                if (OKflg2 == 0) {
                    CtrlEnable(true);
                    return;
                }
                ret = selectsql.insert(row);
            }
            if (ret != 0) {
                MsgBox("レコード挿入に失敗しました。");
            } else {
                MsgBox("レコード挿入しました。");
                selectsql.selectdata(list1.getSelectedItem(), 1);
            }
            CtrlEnable(true);
        }
    }

    //行削除が押された
    void button5_actionPerformed(ActionEvent e) {
        int row;
        int ret = -1;
        if (jTable1.getSelectedRowCount() > 1) {
            MsgBox("複数行指定のレコード削除は本バージョンでは出来ません。");
        } else {
            CtrlEnable(false);
            row = jTable1.getSelectedRow();
            // Same row rule as update: the last row can never be deleted.
            if (row < jTable1.getRowCount() - 1) {
                MsgBox3("実行しますか？");
                if (OKflg2 == 0) {
                    CtrlEnable(true);
                    return;
                }
                ret = selectsql.delete(row);
            }
            if (ret != 0) {
                MsgBox("レコード削除に失敗しました。");
            } else {
                MsgBox("レコード削除しました。");
                selectsql.selectdata(list1.getSelectedItem(), 1);
            }
            CtrlEnable(true);
        }
    }

    //条件クリア
    void button6_mouseClicked(MouseEvent e) {
        // Index -1 deselects the entry and empties the search condition; nothing reloads until
        // Enter or the refresh button.
        jComboBox1.setSelectedIndex(-1);
    }

    //メッセージボックス＃１
    void MsgBox(String message) {
        // Each call builds a new dialog. The message goes into label3, a static field of the
        // dialog class, before the dialog is shown.
        Frame1_MsgBox dlg = new Frame1_MsgBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        Frame1_MsgBox.label3.setText(message);
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    //メッセージボックス＃２
    public int MsgBox2(String message) {
        // Returns 0 whatever the user does in the dialog.
        Frame1_MsgBox2 dlg = new Frame1_MsgBox2(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        Frame1_MsgBox2.label3.setText(message);
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
        return 0;
    }

    //メッセージボックス＃３
    //更新処理の確認用
    public int MsgBox3(String message) {
        // Always returns 0, so callers read OKflg2 instead of this value.
        Frame1_MsgBox3 dlg = new Frame1_MsgBox3(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        Frame1_MsgBox3.label3.setText(message);
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
        return 0;
    }

    //子フォームの活性・非活性を制御します
    //flg----true:活性／false:非活性
    //行更新・挿入・削除・インポート・エクスポートは常に非活性
    void CtrlEnable(boolean flg) {
        // Only the listing and refresh buttons, Clear and the table list follow flg. Update,
        // insert, delete, import and export are switched off on every call, so CtrlEnable(true)
        // never turns them on.
        button1.setEnabled(flg);
        button2.setEnabled(flg);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button6.setEnabled(flg);
        button7.setEnabled(false);
        button8.setEnabled(false);
        list1.setEnabled(flg);
    }

    void jTable1_caretPositionChanged(InputMethodEvent e) {
    }

    void jTable1_mouseClicked(MouseEvent e) {
    }

    void jTable1_keyPressed(KeyEvent e) {
    }



    //選択解除を可能にする
    void jToggleButton1_actionPerformed(ActionEvent e) {
        pushToggle();
    }

    //ソース共通化
    void pushToggle() {
        // A selected toggle means connect: the fields are locked and list1 is emptied before the
        // catalog query filtered to TABLE_TYPE 'TABLE'.
        if (jToggleButton1.isSelected()) {
            jTextField1.setEnabled(false);
            jTextField2.setEnabled(false);
            jTextField3.setEnabled(false);
            jTextField4.setEnabled(false);
            CtrlEnable(false);
            list1.removeAll();
            if (selectsql.select("SELECT * FROM CAT WHERE TABLE_TYPE = 'TABLE'")) {
                // On success only list1 is enabled and focused; the other controls stay off from
                // CtrlEnable(false) until a table is clicked.
                list1.setEnabled(true);
                list1.requestFocus();
            } else {
                // On failure the fields are unlocked and the toggle is reset, so the next press
                // tries the connection again.
                jTextField1.setEnabled(true);
                jTextField2.setEnabled(true);
                jTextField3.setEnabled(true);
                jTextField4.setEnabled(true);
                jToggleButton1.setSelected(false);
            }
        } else {
            // Deselecting only unlocks the fields and disables the controls; no SelectSQL call is
            // made on this path.
            jTextField1.setEnabled(true);
            jTextField2.setEnabled(true);
            jTextField3.setEnabled(true);
            jTextField4.setEnabled(true);
            CtrlEnable(false);
            jToggleButton1.setSelected(false);
        }
    }



    /***********************************/
    //インポート・エクスポート          */
    /***********************************/
    //エクスポート
    void button8_actionPerformed(ActionEvent e) {
        CtrlEnable(false);
        FileDialog fd = new FileDialog(this, "エクスポートファイル選択", FileDialog.SAVE);
        fd.setVisible(true);
        String fname = fd.getFile();
        if (fname!=null) {
            // A name with no dot gets .csv added, so "data" becomes "data.csv", while "data.txt"
            // or "my.data" is kept as it is.
            if (fname.indexOf(".") == -1) {
                fname += ".csv";
            }
            try (FileWriter fw = new FileWriter(new File(fd.getDirectory(), fname))) {
                // Rows 0 to rowCount-2 are written, leaving out the last (entry) row.
                for (int yy = 0; yy < jTable1.getRowCount()-1 ; yy++) {
                    String tmp = "";
                    int xx;
                    // Every column but the last gets a trailing comma, and the last is appended
                    // after the loop so the line has no trailing separator. For example, cells
                    // "A", null, "C" become the line A,null,C.
                    for (xx = 0; xx < jTable1.getColumnCount()-1; xx++) {
                        // The cast assumes String cells; any other type throws ClassCastException,
                        // which the catch below logs.
                        String tmp2 = (String) entryTableModel.getValueAt(yy, xx);
                        System.out.println("(" + xx + "," + yy + ")=" + tmp2);
                        if (tmp2 == null) tmp2 = "null";
                        tmp += tmp2 + ",";
                    }
                    String tmp2 = (String) entryTableModel.getValueAt(yy, xx);
                    System.out.println("(" + xx + "," + yy + ")=" + tmp2);
                    if (tmp2 == null) tmp2 = "null";
                    tmp += tmp2;
                    // Lines end with "\n" on every platform, and FileWriter writes them in the
                    // default charset.
                    fw.write(tmp + "\n");
                }
                fw.close(); // 閉じる
            }
            // エラーが発生したときのエラー処理
            catch(Exception ex){
                // Errors go to stderr and are also appended to the message area; the controls are
                // re-enabled after either path.
                ex.printStackTrace(System.err);
                System.err.println(ex); // 例外クラスの名前とメッセージを表示する
                jTextArea1.setText(jTextArea1.getText() + "\n" + ex.toString());
            }
        }
        CtrlEnable(true);
    }

    //インポート
    void button7_actionPerformed(ActionEvent e) {
        // Raw lines are collected in file order, empty ones included, and passed whole to
        // SelectSQL.inport.
        Vector vct = new Vector();
        int ret;
        CtrlEnable(false);
        FileDialog fd = new FileDialog(this, "インポートファイル選択", FileDialog.LOAD);
        fd.setVisible(true);
        if (fd.getFile()!=null) {
            try {
                String s;
                LineNumberReader in = new LineNumberReader(new FileReader(new File(fd.getDirectory(), fd.getFile())));
                while ((s = in.readLine()) != null ) {
                    System.out.print(in.getLineNumber() + ":");
                    System.out.println(s);
                    vct.add(s);
                }
                in.close();
                // The whole file is read and closed before inport runs. A return of 0 means
                // success and triggers a reload in mode 1.
                ret = selectsql.inport(vct);
                if (ret!=0) {
                    MsgBox("インポートに失敗しました。");
                } else {
                    MsgBox("インポートに成功しました。");
                    selectsql.selectdata(list1.getSelectedItem(), 1);
                }
                CtrlEnable(true);
            }
            catch(Exception ex) {
                ex.printStackTrace(System.err);
                System.err.println(ex);
                jTextArea1.setText(jTextArea1.getText() + "\n" + ex.toString());
            }
        }
        // Controls are re-enabled on cancel or error as well. On success this is the second call,
        // which changes nothing more.
        CtrlEnable(true);
    }

    //ユーザ登録ボタンを押したとき。
    void jMenuReg_actionPerformed(ActionEvent e) {
        Frame1_MsgBox4 dlg = new Frame1_MsgBox4(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        // The dialog is modal, so OKflgpw is read only after it closes.
        dlg.show();

        if (OKflgpw == 1) {
            MsgBox("登録ありがとうございます。");
            try
            {
                // Writes a file holding a single newline to regist.tmp, relative to the working
                // directory, replacing any existing file.
                FileWriter fw = new FileWriter("regist.tmp");
                fw.write("\n");
                fw.close(); // 閉じる
            }
            // エラーが発生したときのエラー処理
            catch(Exception ex){
                ex.printStackTrace(System.err);
                System.err.println(ex); // 例外クラスの名前とメッセージを表示する
            }
        } else if(OKflgpw == 0) {
            MsgBox("パスワードが間違っています。");
        }
    }
    void jTextField1_keyReleased(KeyEvent e) {
        // Enter moves focus forward unless the modifiers equal exactly SHIFT_MASK, so
        // Ctrl+Shift+Enter still moves forward. In this first field, Shift+Enter does nothing.
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            if (e.getModifiers()!=KeyEvent.SHIFT_MASK) {
                jTextField1.transferFocus();
            }
        }
    }
    void jTextField2_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            // Shift+Enter moves focus back to the previous field.
            if (e.getModifiers()!=KeyEvent.SHIFT_MASK) {
                jTextField2.transferFocus();
            } else {
                jTextField1.requestFocus();
            }
        }
    }
    void jTextField3_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            if (e.getModifiers()!=KeyEvent.SHIFT_MASK) {
                jTextField3.transferFocus();
            } else {
                jTextField2.requestFocus();
            }
        }
    }
    void jTextField4_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            // Enter in the SID field selects the toggle and runs the same connect path as clicking
            // it. The toggle is selected first because pushToggle branches on isSelected.
            if (e.getModifiers()!=KeyEvent.SHIFT_MASK) {
                jToggleButton1.requestFocus();
                jToggleButton1.setSelected(true);
                this.pushToggle();
            } else {
                jTextField3.requestFocus();
            }
        }
    }

    //行検索コンボボックス
    void jComboBox1_keyReleased(KeyEvent e) {
        // Enter reloads the selected table in mode 1; other keys only edit the condition.
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            CtrlEnable(false);
            selectsql.selectdata(list1.getSelectedItem(), 1);
            CtrlEnable(true);
        }

    }
    void jTextField1_focusGained(FocusEvent e) {
        jTextField1.selectAll();
    }
    void jTextField2_focusGained(FocusEvent e) {
        jTextField2.selectAll();
    }
    void jTextField3_focusGained(FocusEvent e) {
        jTextField3.selectAll();
    }
    void jTextField4_focusGained(FocusEvent e) {
        jTextField4.selectAll();
    }
    void jComboBox1_focusGained(FocusEvent e) {
        // For the editable combo, the editor's text is selected so that typing replaces the
        // condition.
        jComboBox1.getEditor().selectAll();
    }
}
