/*
 * Drives the tic-tac-toe window only through its buttons on the Swing event thread, then checks
 * each button's text and the message of the dialog that ends a game. Each test starts a window
 * through main and finds it among the open frames, and the window is disposed after the test.
 * Ordinary clicks run with invokeAndWait. The ending click is queued with invokeLater because its
 * modal dialog holds the event thread, so the test thread polls for the dialog, reads it and
 * closes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class TicTacToeTest {

        // a dialog that a move opens unexpectedly blocks the click until this ends the test
        @Rule
        public Timeout timeout = Timeout.seconds(20);

        private TicTacToe frame;
        private JPanel panel;

        @Before
        public void start() {
                TicTacToe.main(new String[0]);
                // disposed frames from earlier tests can still be listed here, so only a
                // displayable one is taken; if several are, the last one found wins.
                for (Frame f : Frame.getFrames()) {
                        if (f instanceof TicTacToe && f.isDisplayable()) {
                                frame = (TicTacToe) f;
                        }
                }
                // the board is taken to be the first component of the content pane, so cell(i) is
                // simply the i-th button added to it.
                panel = (JPanel) frame.getContentPane().getComponent(0);
        }

        @After
        public void close() throws Exception {
                // disposing on the event thread before returning leaves the next test's frame as
                // the only displayable one.
                SwingUtilities.invokeAndWait(frame::dispose);
        }

        private JButton cell(int index) {
                return (JButton) panel.getComponent(index);
        }

        // cells are numbered 0-8, left to right, top to bottom
        private void click(int... cells) throws Exception {
                for (int index : cells) {
                        SwingUtilities.invokeAndWait(cell(index)::doClick);
                }
        }

        // the click that ends a game opens a modal dialog; returns its message once it is closed
        private String clickEndingGame(int index) throws Exception {
                // invokeAndWait would never return here, since doClick does not finish while the
                // modal dialog is open.
                SwingUtilities.invokeLater(cell(index)::doClick);
                JDialog dialog = null;
                while (dialog == null) {
                        Thread.sleep(10);
                        for (Window w : Window.getWindows()) {
                                if (w instanceof JDialog && w.isShowing()) {
                                        dialog = (JDialog) w;
                                }
                        }
                }
                // the dialog's first content component is read as the option pane, and its message
                // is cast to a String.
                String message = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
                SwingUtilities.invokeAndWait(dialog::dispose);
                // this empty task queues behind the dispose, so it gives the click handler a
                // chance to finish clearing the board before the board is checked.
                SwingUtilities.invokeAndWait(() -> { });
                return message;
        }

        private void assertBoardEmpty() {
                for (Component button : panel.getComponents()) {
                        assertEquals("", ((JButton) button).getText());
                }
        }

        @Test
        public void mainOpensEmptyBoard() {
                assertTrue(frame.isShowing());
                assertEquals("Tic Tac Toe", frame.getTitle());
                GridLayout grid = (GridLayout) panel.getLayout();
                assertEquals(3, grid.getRows());
                assertEquals(3, grid.getColumns());
                assertEquals(9, panel.getComponentCount());
                assertBoardEmpty();
        }

        @Test
        public void movesAlternateAndFilledCellIsKept() throws Exception {
                click(0);
                assertEquals("X", cell(0).getText());
                click(1);
                assertEquals("O", cell(1).getText());
                // X's move onto a filled cell is ignored and the turn stays with X, so the next
                // click at 2 is also X.
                click(0);
                assertEquals("X", cell(0).getText());
                click(2);
                assertEquals("X", cell(2).getText());
        }

        @Test
        public void eachLineWinsAndClearsBoard() throws Exception {
                // row, won by O
                click(0, 3, 1, 4, 8);
                // O holds 3 and 4, so taking 5 completes the middle row.
                assertEquals("O wins!", clickEndingGame(5));
                assertBoardEmpty();
                // column, completed by X on the ninth move
                click(0, 1, 2, 4, 3, 5, 7, 8);
                // X holds 0 and 3, so taking 6 completes the left column.
                assertEquals("X wins!", clickEndingGame(6));
                assertBoardEmpty();
                // diagonal
                click(0, 1, 4, 2);
                assertEquals("X wins!", clickEndingGame(8));
                assertBoardEmpty();
                // anti-diagonal
                click(2, 0, 4, 1);
                assertEquals("X wins!", clickEndingGame(6));
                assertBoardEmpty();
                // after a win, the next game starts with X again.
                click(4);
                assertEquals("X", cell(4).getText());
        }

        @Test
        public void fullBoardIsTieAndXStartsNext() throws Exception {
                // X ends on 0, 2, 3, 7 and 8 and O on 1, 4, 5 and 6, so no line is complete.
                click(0, 1, 2, 4, 3, 5, 7, 6);
                assertEquals("Tie game!", clickEndingGame(8));
                assertBoardEmpty();
                click(4);
                assertEquals("X", cell(4).getText());
        }
}
