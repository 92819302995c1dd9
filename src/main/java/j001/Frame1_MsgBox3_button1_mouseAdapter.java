/*
 * Forwards mouse clicks on Frame1_MsgBox3's button1 to its handler, which sets Frame1.OKflg2 to 1
 * and disposes.
 */
package j001;

import java.awt.event.MouseEvent;

class Frame1_MsgBox3_button1_mouseAdapter
    extends java.awt.event.MouseAdapter {
    Frame1_MsgBox3 adaptee;

    Frame1_MsgBox3_button1_mouseAdapter(Frame1_MsgBox3 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.button1_mouseClicked(e);
    }
}
