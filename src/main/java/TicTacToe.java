/*
 * Runs a two-player tic-tac-toe game in a Swing window whose nine buttons are the board. Each
 * click goes to actionPerformed, which writes the current mark on an empty button, passes the turn
 * to the other mark, then has checkForWin scan rows, columns, diagonals and finally fullness. A
 * win or tie shows a dialog, and resetBoard clears every button and gives the next game to X. The
 * board lives only in the button texts plus the player field, so there is no separate model to
 * keep in step.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TicTacToe extends JFrame implements ActionListener {
    
        /**
         * Indexed [row][column]. The constructor fills row 0 left to right first, matching
         * GridLayout's row-major placement, so gameboard[i][j] is the button shown at row i,
         * column j.
         */
        private JButton[][] gameboard = new JButton[3][3];
        private boolean isXTurn = true;
        
        // variable to store player
        private String player;

        public TicTacToe() {

                // creates grid
                JPanel panel = new JPanel(new GridLayout(3, 3));

                for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3; j++) {
                                JButton button = new JButton();
                                button.addActionListener(this);
                                panel.add(button);
                                gameboard[i][j] = button;
                        }
                }

                add(panel);

                setTitle("Tic Tac Toe");
                setSize(300, 300);
                setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

                player = "X";
                setVisible(true);
        }
        
        // switches to other player after each move
        public void changePlayer () {
            if (player.equals("X")) {
                player = "O";
            } else {
                player = "X";
            }
        }

        public static void main(String[] args) {
                new TicTacToe();
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
                // The cast holds because this listener is registered only on the board buttons in
                // the constructor.
                JButton button = (JButton) e.getSource();

                // if button is empty, sets player and switches to next
                if (button.getText().equals("")) {
                        button.setText(player);
                        changePlayer();
                        // checkForWin reads marks from the buttons rather than from player, so
                        // calling it after the turn switch still names the right winner.
                        checkForWin();
                }
        }

        private void checkForWin() {
                
                // checks rows to see if a player wins
                for (int i = 0; i < 3; i++) {
                        // The non-empty test on the first cell stops three blank squares from
                        // counting as a line: a row "X","X","X" matches, but "","","" does not.
                        if (gameboard[i][0].getText().equals(gameboard[i][1].getText()) && gameboard[i][1].getText().equals(gameboard[i][2].getText()) && !gameboard[i][0].getText().equals("")) {
                                JOptionPane.showMessageDialog(this, gameboard[i][0].getText() + " wins!");
                                resetBoard();
                                return;
                        }
                }
                
                // checks columns to see if a player wins
                for (int i = 0; i < 3; i++) {
                        if (gameboard[0][i].getText().equals(gameboard[1][i].getText()) && gameboard[1][i].getText().equals(gameboard[2][i].getText()) && !gameboard[0][i].getText().equals("")) {
                                JOptionPane.showMessageDialog(this, gameboard[0][i].getText() + " wins!");
                                resetBoard();
                                return;
                        }
                }
                
                // checks diagonals to see if a player wins
                if (gameboard[0][0].getText().equals(gameboard[1][1].getText()) && gameboard[1][1].getText().equals(gameboard[2][2].getText()) && !gameboard[0][0].getText().equals("")) {
                        JOptionPane.showMessageDialog(this, gameboard[0][0].getText() + " wins!");
                        resetBoard();
                        return;
                }
                if (gameboard[0][2].getText().equals(gameboard[1][1].getText()) && gameboard[1][1].getText().equals(gameboard[2][0].getText()) && !gameboard[0][2].getText().equals("")) {
                        JOptionPane.showMessageDialog(this, gameboard[0][2].getText() + " wins!");
                        resetBoard();
                        return;
                }
                
                // checks if its a tie, if no one has won for 9 moves
                boolean isFull = true;
                for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3; j++) {
                                if (gameboard[i][j].getText().equals("")) {
                                        isFull = false;
                                        break;
                                }
                        }
                }
                if (isFull) {
                        JOptionPane.showMessageDialog(this, "Tie game!");
                        resetBoard();
                        return;
                }
        }

        //resets to default board
        private void resetBoard() {
                for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3; j++) {
                                gameboard[i][j].setText("");
                        }
                }
                isXTurn = true;
                player = "X";
        }
}
