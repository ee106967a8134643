/*
 * Undoes the most recent recorded game. The user picks the board game and ticks which players took
 * part and who won. Delete Data then removes that last game from each ticked player, from the
 * chosen board game and from the final line of gamescores.csv. Both check-button lists are built
 * while walking allPlayers, so one index links a player, their participation box and their winner
 * box.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class deleteLastGameWindow {

	protected Shell shell;
	public String winPlayer;
	public String winGame;
	public int winScore;
	/**
	 * Index i is the winner box for player i in allPlayers.
	 */
	private ArrayList<Button> winnerCheckButtons = new ArrayList<Button>();
	public ArrayList<Player> playersToDeleteGame = new ArrayList<Player>();
	/**
	 * Index i is the participation box for player i in allPlayers.
	 */
	private ArrayList<Button> gamePlayersButtons = new ArrayList<Button>();
	private ArrayList<Player> allPlayers;
	private ArrayList<BoardGame> boardgames;
	BufferedReader reader;
	FileReader filereader;
	FileWriter filewriter;

	/**
	 * Create and open the window.
	 */
	public deleteLastGameWindow(ArrayList<Player> players,
			ArrayList<BoardGame> boardgames) {

		allPlayers = players;
		this.boardgames = boardgames;
		open();
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/* 
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		shell.setSize(500, 500);
		shell.setText("Delete last game");

		final Combo gamesList = new Combo(shell, SWT.NONE);
		gamesList.setBounds(133, 21, 104, 33);

		for (BoardGame game : boardgames) {
			gamesList.add(game.getName());
		}

		CLabel lblGameToDelete = new CLabel(shell, SWT.NONE);
		lblGameToDelete.setBounds(10, 21, 117, 31);
		lblGameToDelete.setText("Game to delete");

		Button btnDeleteData = new Button(shell, SWT.NONE);
		btnDeleteData.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				if (gamesList.getSelectionIndex() < 0) {
					return; // no game chosen: nothing is deleted
				}

				// Remove the last game from each selected player
				for (Button button : gamePlayersButtons) {
					if (button.getSelection()) {
						// A button's position in its list is the player's index in allPlayers,
						// because both lists are filled in the same order at the end of
						// createContents.
						int playerindex = gamePlayersButtons.indexOf(button);
						// The winner flag tells deleteLastGame whether the removed game was a win;
						// players with no games played are skipped either way.
						if (winnerCheckButtons.get(playerindex).getSelection()) {

							if (allPlayers.get(playerindex)
									.getNumGamesPlayed() > 0) {

								allPlayers.get(playerindex).deleteLastGame(true);
							}
						} else {
							if (allPlayers.get(playerindex)
									.getNumGamesPlayed() > 0) {

								allPlayers.get(playerindex).deleteLastGame(false);
							}
						}

					}

				}

				int gameToDeleteIndex = gamesList.getSelectionIndex();
				boardgames.get(gameToDeleteIndex).deleteLastGame();

				// Drop the last line of the scores file

				ArrayList<String> lines = new ArrayList<String>();
				String line;

				try {
					// Reads the whole file into memory, drops its final line and rewrites the
					// rest. An empty file makes remove(-1) throw; the catch reports it and the
					// file stays unchanged, though players and the board game were already changed
					// above.
					reader = new BufferedReader(new FileReader("gamescores.csv"));

					while ((line = reader.readLine()) != null) {
						lines.add(line);
					}
					

					int lastIndex = lines.size() - 1;
					lines.remove(lastIndex);
					
					
					outputToFile(lines);
				} catch (Exception er) {
					System.out.println("Problem reading CSV file");
					er.printStackTrace();
				} finally {
					// Close failures are caught and printed so they do not escape the mouse
					// handler.
					try {
						reader.close();
					} catch (Exception eh) {
						System.out.println("Problem closing filereader");
						eh.printStackTrace();
					}
				}

			}
		});
		btnDeleteData.setBounds(339, 378, 105, 35);
		btnDeleteData.setText("Delete Data");

		CLabel lblPlayers = new CLabel(shell, SWT.NONE);
		lblPlayers.setBounds(150, 106, 87, 31);
		lblPlayers.setText("Players");

		CLabel lblWinner = new CLabel(shell, SWT.NONE);
		lblWinner.setBounds(255, 106, 87, 31);
		lblWinner.setText("Winner");

		// Each row sits 35 pixels below the previous one, starting at y = 146; the winner box has
		// no text and sits beside the player's box.
		int buttonPosY = 146;
		for (Player player : allPlayers) {
			Button btnplayerselect = new Button(shell, SWT.CHECK);
			btnplayerselect.setBounds(150, buttonPosY, 80, 30);
			btnplayerselect.setText(player.getName());
			gamePlayersButtons.add(btnplayerselect);
			Button winnerCheck = new Button(shell, SWT.CHECK);
			winnerCheck.setBounds(250, buttonPosY, 100, 30);
			winnerCheckButtons.add(winnerCheck);
			buttonPosY += 35;
		}

	}

	/**
	 * FileWriter opens without append, so the file is replaced by exactly the given lines, each
	 * ended with a newline.
	 */
	private void outputToFile(ArrayList<String> lines) {
		try {
			filewriter = new FileWriter("gamescores.csv");
			for (int i = 0; i < lines.size(); i++) {
				filewriter.append(lines.get(i));
				filewriter.append("\n");
			}
		} catch (Exception e) {
			System.out.println("Problem with CSV filewriting");
			e.printStackTrace();
		} finally {
			try {
				filewriter.flush();
				filewriter.close();
			} catch (IOException e) {
				System.out.println("Error closing filewriter");
				e.printStackTrace();
			}
		}
	}
}
