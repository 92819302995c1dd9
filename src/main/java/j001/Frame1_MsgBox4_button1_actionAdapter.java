/*
 * Forwards action events from Frame1_MsgBox4's button1 to its handler, which sets Frame1.OKflgpw
 * from the field's emptiness.
 */
package j001;

import java.awt.event.ActionEvent;

class Frame1_MsgBox4_button1_actionAdapter
    implements java.awt.event.ActionListener {
    Frame1_MsgBox4 adaptee;

    Frame1_MsgBox4_button1_actionAdapter(Frame1_MsgBox4 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.button1_actionPerformed(e);
    }
}
