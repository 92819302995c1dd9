/*
 * Forwards mouse clicks on Frame1_MsgBox3's button2 to its handler, which sets Frame1.OKflg2 to 0
 * and disposes.
 */
package j001;

import java.awt.event.MouseEvent;

class Frame1_MsgBox3_button2_mouseAdapter
    extends java.awt.event.MouseAdapter {
    Frame1_MsgBox3 adaptee;

    Frame1_MsgBox3_button2_mouseAdapter(Frame1_MsgBox3 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.button2_mouseClicked(e);
    }
}
