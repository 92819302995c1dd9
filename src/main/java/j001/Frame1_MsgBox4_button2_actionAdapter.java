/*
 * Forwards action events from Frame1_MsgBox4's button2 to its handler, which sets Frame1.OKflgpw
 * to -1 and disposes.
 */
package j001;

import java.awt.event.ActionEvent;

class Frame1_MsgBox4_button2_actionAdapter
    implements java.awt.event.ActionListener {
    Frame1_MsgBox4 adaptee;

    Frame1_MsgBox4_button2_actionAdapter(Frame1_MsgBox4 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.button2_actionPerformed(e);
    }
}
