/*
 * Starts DBView by creating the main window and making it visible.
 */
package j001;

/**
 * DBView の起動クラス
 */
public class Application1 {
    public static void main(String[] args) {
        new Frame1().setVisible(true);
    }
}
