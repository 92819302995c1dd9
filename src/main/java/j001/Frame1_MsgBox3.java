/*
 * Shows a two-button confirmation dialog and reports the choice through the static Frame1.OKflg2:
 * 1 for ＯＫ and 0 for キャンセル (cancel), each followed by dispose. Each button has an anonymous
 * action listener and a mouse adapter class, and both call the same handler, so one click runs
 * that handler twice, and a press by keyboard once. Closing the window from its frame disposes the
 * dialog without writing the flag. The label is static and so shared by every instance.
 */
package j001;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame1_MsgBox3 extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton button1 = new JButton();
    /**
     * Shared by all instances; jbInit resets its text on each construction, so caller text has to
     * be set afterwards.
     */
    static JLabel label3 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    JButton button2 = new JButton();
    public Frame1_MsgBox3(Frame parent) {
        super(parent);
        // Needed for processWindowEvent to see WINDOW_CLOSING when no WindowListener is
        // registered.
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
        button1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button1_mouseClicked(null);
            }
        });
        // A click listener on the same button, so each click also reaches button1_mouseClicked
        // here.
        button1.addMouseListener(new Frame1_MsgBox3_button1_mouseAdapter(this));
        button2.addActionListener(this);
        // The command string only labels the event; actionPerformed tells buttons apart by source,
        // not by command.
        button2.setActionCommand("キャンセル");
        button2.setText("キャンセル");
        button2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button2_mouseClicked(null);
            }
        });
        button2.addMouseListener(new Frame1_MsgBox3_button2_mouseAdapter(this));
        this.getContentPane().add(panel1, null);
        insetsPanel1.add(button1, null);
        insetsPanel1.add(button2, null);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(label3, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
    }
    //Overridden so the dialog is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // OKflg2 keeps whatever value it had before the dialog opened.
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

    void button1_mouseClicked(MouseEvent e) {
        // 1 is written before dispose, so it is set by the time the dialog closes.
        Frame1.OKflg2 = 1;
        cancel();
    }

    void button2_mouseClicked(MouseEvent e) {
        // 0 means cancel.
        Frame1.OKflg2 = 0;
        cancel();
    }
}
