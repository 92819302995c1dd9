/*
 * Shows a dialog that asks for a registration password (登録用パスワード) and reports the outcome through
 * the static Frame1.OKflgpw before disposing itself. Pressing ＯＫ gives 1 when the field is empty
 * and 0 when it has any text; キャンセル gives -1. Results come from action events, so a button
 * activated from the keyboard also sets the flag. The typed text is neither stored nor passed on,
 * so only the flag reaches the caller. Closing the window from its frame leaves the flag
 * unchanged.
 */
package j001;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame1_MsgBox4 extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton button1 = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    JButton button2 = new JButton();
    JLabel label4 = new JLabel();
    /**
     * A plain JTextField, so typed characters are shown as entered.
     */
    JTextField jPassword = new JTextField();

    public Frame1_MsgBox4(Frame parent) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }
    private void jbInit() throws Exception  {
           this.setTitle("DBview");
           this.setResizable(false);
           panel1.setLayout(borderLayout1);
           insetsPanel1.setLayout(flowLayout1);
           button1.setText("ＯＫ");
           // This adapter is button1's only route to button1_actionPerformed.
           button1.addActionListener(new Frame1_MsgBox4_button1_actionAdapter(this));
           button2.addActionListener(this);
           button2.setActionCommand("キャンセル");
           button2.setText("キャンセル");
           // One press of button2 reaches every action listener added here, which include the
           // adapter and the two anonymous forwarders below, so button2_actionPerformed runs three
           // times per press.
           button2.addActionListener(new Frame1_MsgBox4_button2_actionAdapter(this));
           button2.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(ActionEvent e) {
           }
           });
           button2.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(ActionEvent e) {
               button2_actionPerformed(e);
           }
           });
           button2.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(ActionEvent e) {
               button2_actionPerformed(e);
           }
           });
           // This adapter overrides no mouse method, so it adds no behaviour on click.
           button2.addMouseListener(new Frame1_MsgBox4_button2_mouseAdapter(this));
           label4.setText("  登録用パスワード");
           // Giving the same 100x21 as maximum, minimum and preferred size keeps panel2's default
           // FlowLayout from shrinking the empty field to its content width.
           jPassword.setMaximumSize(new Dimension(100, 21));
           jPassword.setMinimumSize(new Dimension(100, 21));
           jPassword.setPreferredSize(new Dimension(100, 21));

           this.getContentPane().add(panel1, null);
           insetsPanel1.add(button1, null);
           insetsPanel1.add(button2, null);
           panel1.add(panel2, java.awt.BorderLayout.CENTER);
           panel2.add(label4, null);
           panel2.add(jPassword, null);
           panel1.add(insetsPanel1, java.awt.BorderLayout.SOUTH);
    }
    //Overridden so the dialog is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }
    //Close the dialog
    void cancel() {
        dispose();
    }
    //Close the dialog when the action comes from button1
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == button1) {
            cancel();
        }
    }

    void button1_actionPerformed(ActionEvent e) {
        String pw = "";
        // JTextField.getText gives an empty string rather than null for an empty document, so the
        // equals check covers the nothing-typed case.
        pw = this.jPassword.getText();
        // Example: an empty field gives OKflgpw 1, while any text such as "ab" gives 0; the text
        // is never compared with a stored value.
        if (pw.equals("")) {
            Frame1.OKflgpw = 1;
            cancel();
        } else {
            Frame1.OKflgpw = 0;
            cancel();
        }
    }

    void button2_actionPerformed(ActionEvent e) {
        // -1 is kept apart from the 0 and 1 that ＯＫ produces, so the caller can tell cancel apart.
        Frame1.OKflgpw = -1;
        cancel();
    }
}
