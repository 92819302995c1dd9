/*
 * Shows a one-button message dialog: the static label3 holds the message that Frame1.MsgBox sets
 * after construction, and ＯＫ disposes the dialog, as does closing the window from its frame.
 */
package j001;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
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

public class Frame1_MsgBox extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton button1 = new JButton();
    static JLabel label3 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    public Frame1_MsgBox(Frame parent) {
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
        label3.setText("0000000000000000000000");
        insetsPanel1.setLayout(flowLayout1);
        button1.setText("ＯＫ");
        button1.addActionListener(this);
        this.getContentPane().add(panel1, null);
        insetsPanel1.add(button1, null);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(label3, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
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
}
