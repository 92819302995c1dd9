/*
 * A mouse adapter that holds a Frame1_MsgBox4 but overrides no handlers, so clicks do nothing.
 */
package j001;

class Frame1_MsgBox4_button2_mouseAdapter
    extends java.awt.event.MouseAdapter {
    Frame1_MsgBox4 adaptee;

    Frame1_MsgBox4_button2_mouseAdapter(Frame1_MsgBox4 adaptee) {
        this.adaptee = adaptee;
    }
}
