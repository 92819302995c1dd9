/*
 * Shows a small dialog with a label and three buttons, then disposes itself after writing the
 * clicked button's code into the static Frame1.OKflg. The codes are 1 for 継続 (continue), 2 for
 * すべて表示 (show all) and 0 for キャンセル (cancel). Each button reaches its handler method through
 * an action listener, and a mouse click once more through its own mouse adapter class. Closing the
 * window from its frame disposes it without writing any code.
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

public class Frame1_MsgBox2 extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton button1 = new JButton();
    /**
     * Static, so every instance shares one label, and adding it to a new dialog's panel takes it
     * out of any earlier one; jbInit resets its text, so callers must set text after construction.
     */
    static JLabel label3 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    JButton button2 = new JButton();
    JButton button3 = new JButton();
    public Frame1_MsgBox2(Frame parent) {
        super(parent);
        // Lets processWindowEvent receive WINDOW_CLOSING even when no WindowListener is
        // registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Runs after jbInit so the size comes from the finished layout, including the label's
        // initial text.
        pack();
    }
    private void jbInit() throws Exception  {

        this.setTitle("DBview");
        this.setResizable(false);
        panel1.setLayout(borderLayout1);
        label3.setText("0000000000000000000000");
        insetsPanel1.setLayout(flowLayout1);
        button1.setText("継続");
        // Each result is set on the button's action, whether from the mouse or the keyboard.
        button1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button1_mouseClicked(null);
            }
        });
        button1.addMouseListener(new Frame1_MsgBox2_button1_mouseAdapter(this));
        button2.addActionListener(this);
        button2.setText("すべて表示");
        button2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button2_mouseClicked(null);
            }
        });
        button2.addMouseListener(new Frame1_MsgBox2_button2_mouseAdapter(this));
        button3.setText("キャンセル");
        button3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button3_mouseClicked(null);
            }
        });
        button3.addMouseListener(new Frame1_MsgBox2_button3_mouseAdapter(this));
        this.getContentPane().add(panel1, null);
        insetsPanel1.add(button1, null);
        insetsPanel1.add(button2, null);
        insetsPanel1.add(button3, null);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(label3, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
    }
    //Overridden so the dialog is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // The flag is left as it was, so the caller sees its previous value after a frame
            // close.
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

    void button2_mouseClicked(MouseEvent e) {
        // The code is assigned before dispose, so it is in place once the dialog is gone; 2 means
        // show all.
        Frame1.OKflg = 2;
        cancel();
    }

    void button1_mouseClicked(MouseEvent e) {
        // 1 means continue.
        Frame1.OKflg = 1;
        cancel();
    }

    void button3_mouseClicked(MouseEvent e) {
        // 0 means cancel.
        Frame1.OKflg = 0;
        cancel();
    }
}
