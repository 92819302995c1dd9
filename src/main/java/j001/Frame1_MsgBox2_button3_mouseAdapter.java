/*
 * Forwards mouse clicks on Frame1_MsgBox2's button3 to its handler, which sets Frame1.OKflg to 0
 * and disposes the dialog.
 */
package j001;

import java.awt.event.MouseEvent;

class Frame1_MsgBox2_button3_mouseAdapter
    extends java.awt.event.MouseAdapter {
    Frame1_MsgBox2 adaptee;

    Frame1_MsgBox2_button3_mouseAdapter(Frame1_MsgBox2 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.button3_mouseClicked(e);
    }
}
