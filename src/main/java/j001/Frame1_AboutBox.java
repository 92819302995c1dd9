/*
 * Shows the DBView version information in a modal dialog; ＯＫ disposes it, as does closing the
 * window from its frame.
 */
package j001;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog with a title, two fixed text lines and one close button, owned by the frame passed in.
 */
public class Frame1_AboutBox extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JPanel insetsPanel2 = new JPanel();
    JButton button1 = new JButton();
    JLabel label1 = new JLabel();
    JLabel label2 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Two rows and one column put the name label above the version label.
     */
    GridLayout gridLayout1 = new GridLayout(2, 1);
    public Frame1_AboutBox(Frame parent) {
        super(parent);
        // Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING even though
        // no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch(Exception e) {
            // A failure while building the layout is only printed; the dialog is still packed and
            // returned, perhaps only partly built.
            e.printStackTrace();
        }
        // pack sizes the dialog to its layout's preferred size, and setResizable(false) then keeps
        // that size.
        pack();
    }
    private void jbInit() throws Exception  {

        this.setTitle("バージョン情報");
        this.setResizable(false);
        panel1.setLayout(borderLayout1);
        insetsPanel2.setLayout(gridLayout1);
        // Adds 10 pixels above and below and 30 pixels left and right of the two labels.
        insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));
        label1.setText("DBView");
        label2.setText("Version 1.0");
        insetsPanel1.setLayout(flowLayout1);
        button1.setText("ＯＫ");
        button1.addActionListener(this);
        this.getContentPane().add(panel1, null);
        insetsPanel2.add(label1, null);
        insetsPanel2.add(label2, null);
        insetsPanel1.add(button1, null);
        panel1.add(insetsPanel2, BorderLayout.CENTER);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
    }
    //Overridden so the dialog is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        // The event still goes to the superclass after dispose, so the default close handling and
        // any listeners run too.
        super.processWindowEvent(e);
    }
    //Close the dialog
    void cancel() {
        dispose();
    }
    //Close the dialog when the action comes from button1
    public void actionPerformed(ActionEvent e) {
        // Only button1 registers this listener, so checking the source keeps other action sources
        // from closing the dialog.
        if (e.getSource() == button1) {
            cancel();
        }
    }
}
