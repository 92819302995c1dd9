/*
 * Forwards mouse clicks to Frame1_MsgBox2's button3 handler, which sets Frame1.OKflg to 0 and
 * disposes that dialog.
 */
package j001;

import java.awt.event.MouseEvent;

class MouseAdapter
    extends java.awt.event.MouseAdapter {
    Frame1_MsgBox2 adaptee;

    MouseAdapter(Frame1_MsgBox2 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.button3_mouseClicked(e);
    }
}
