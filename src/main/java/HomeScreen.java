/*
 * Main window of the program. open loads the saved players and board games from two binary files
 * in the working directory, builds a window sized to those counts, and runs the event loop. The
 * two lists are shared state: menu items and buttons open other windows that read or change them,
 * and afterwards the button columns are rebuilt from the lists. addData applies results from the
 * add-data window to the matching players and games, after which both lists are written to disk.
 * Both lists are also saved when the shell closes, and each save rewrites a whole file in list
 * order.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class HomeScreen {

	protected Shell shell;
	
	//lists to store the players and the boardgames
	public ArrayList<Player> players = new ArrayList<Player>();
	public ArrayList<BoardGame> boardgames = new ArrayList<BoardGame>();
	
	
	//nicely store all the buttons.
	public ArrayList<Button> playerButtons = new ArrayList<Button>();
	public ArrayList<Button> boardGameButtons = new ArrayList<Button>();
	
	
	//io streams
	private FileOutputStream fos;
	private FileInputStream fis;
	
	private AppendableObjectOutputStream oos;
	private AppendableObjectInputStream ois;


	/**
	 * Relative names, resolved against the working directory.
	 */
	String game_file = "game_data.bin";
	String player_file = "player_data.bin";
	

	/**
	 * Base window size and positions; createContents enlarges them by the list sizes.
	 */
	private int homeWindowX = 1000;
	private int homeWindowY = 900;
	private int addButtonX = 382;
	int homeImageX = 109;
	public static void main(String[] args) {
		try {
			// Any exception thrown while building the window is printed, and main then returns.
			HomeScreen window = new HomeScreen();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void open() {
		Display display = Display.getDefault();
		// Loading must come before createContents, because the window size and the buttons are
		// computed from the list sizes.
		createPlayers();
		createGames();
		createContents();
		shell.open();
		shell.layout();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	protected void createContents() {
		shell = new Shell();
		// Saving on close keeps changes made in child windows, such as a player's favourite game.
		shell.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
				outputPlayerData();
				outputGameData();
			}
		});
		
		
		
		
		//dymanically make the window bigger if there are many players and games.
		int windowExtraGames = boardgames.size() / 7;
		
		int windowExtraPlayers = players.size() / 7;
		
		homeWindowX += (windowExtraGames * 210);
		
		homeWindowX += (windowExtraPlayers * 110);

		addButtonX += (windowExtraGames * 100);
		addButtonX += (windowExtraPlayers * 50);
		
		homeImageX += (windowExtraGames * 100);
		homeImageX += (windowExtraPlayers * 50);
		
		shell.setSize(homeWindowX, homeWindowY);
		
		shell.setText("DataTableTop");
		
		

		Button btnAddNewData = new Button(shell, SWT.NONE);
		btnAddNewData.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// Builds the data window, then reads the fields it leaves behind, applies them to
				// the lists, and saves both files at once.
				addDataWindow newData = new addDataWindow(players, boardgames);
				addData(newData);
				outputPlayerData();
				outputGameData();
			}
		});
		btnAddNewData.setBounds(addButtonX, 346, 152, 35);
		btnAddNewData.setText("Add New Data");

		
		CLabel diceImage = new CLabel(shell, SWT.CENTER);
		diceImage.setImage(SWTResourceManager.getImage(HomeScreen.class, "/images/Dice-1.jpg"));
		diceImage.setBounds(homeImageX, 10, 742, 319);
		diceImage.setText("");
		
		// Must run after the shell exists, because the buttons are its children.
		refreshPlayerButtons();
		refreshGameButtons();
		
		
		
		
		Menu menu = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menu);
		
		MenuItem mntmPlayers = new MenuItem(menu, SWT.CASCADE);
		mntmPlayers.setText("Players");
		
		Menu playersMenu = new Menu(mntmPlayers);
		mntmPlayers.setMenu(playersMenu);
		
		MenuItem mntmAddNewPlayer = new MenuItem(playersMenu, SWT.NONE);
		mntmAddNewPlayer.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addNewPlayerWindow newPlayer = new addNewPlayerWindow();
				// A player is added only when the dialog returns a name.
				if (!newPlayer.playerName.equals("")){
					players.add(newPlayer.newPlayer);
					refreshPlayerButtons();
				}
			}
		});
		mntmAddNewPlayer.setText("Add New Player");
		
		MenuItem mntmDeletePlayer = new MenuItem(playersMenu, SWT.NONE);
		mntmDeletePlayer.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The delete window works on the live list, so the buttons are rebuilt afterwards
				// to match it.
				new deletePlayerWindow(players);
				refreshPlayerButtons();
			}
		});
		mntmDeletePlayer.setText("Delete Player");
		
		MenuItem mntmGames = new MenuItem(menu, SWT.CASCADE);
		mntmGames.setText("Games");
		
		Menu gamesMenu = new Menu(mntmGames);
		mntmGames.setMenu(gamesMenu);
		
		MenuItem mntmAddNewGame = new MenuItem(gamesMenu, SWT.NONE);
		mntmAddNewGame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addNewGameWindow newGame = new addNewGameWindow();
				if (!newGame.gameName.equals("")) {
					boardgames.add(newGame.newGame);
					refreshGameButtons();
				}
			}
		});
		mntmAddNewGame.setText("Add New Game");
		
		MenuItem mntmDeleteGame = new MenuItem(gamesMenu, SWT.NONE);
		mntmDeleteGame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				new deleteGameWindow(boardgames);
				refreshGameButtons();
			}
		});
		mntmDeleteGame.setText("Delete Game");
		
		MenuItem mntmData = new MenuItem(menu, SWT.CASCADE);
		mntmData.setText("Data");
		
		Menu dataMenu = new Menu(mntmData);
		mntmData.setMenu(dataMenu);
		
		MenuItem mntmRankings = new MenuItem(dataMenu, SWT.NONE);
		mntmRankings.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Rankings are opened only when there is at least one player.
				if (players.size() > 0) {
					new dataRankingWindow(players);
				}
			}
		});
		mntmRankings.setText("Rankings");
		
		MenuItem mntmGraphs = new MenuItem(dataMenu, SWT.NONE);
		mntmGraphs.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				new graphWindow(players);
			}
		});
		mntmGraphs.setText("Graph");
		
		MenuItem mntmDeleteLastData = new MenuItem(dataMenu, SWT.NONE);
		mntmDeleteLastData.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				new deleteLastGameWindow(players, boardgames);
			}
		});
		mntmDeleteLastData.setText("Delete Last Data Input");
	}
	
	
	//write all the games to file
	private void outputGameData() {
		try {
			// Opening the output stream truncates the file, so each save replaces its contents; an
			// I/O error is printed and not passed on.
			fos = new FileOutputStream(game_file);
			oos = new AppendableObjectOutputStream(fos);
			for (BoardGame boardgame : boardgames) {
				oos.writeObject(boardgame);
			}
			// Closing the object stream flushes it and closes the file.
			oos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	//write all the player data to file
	private void outputPlayerData() {
		try {
			fos = new FileOutputStream(player_file);
			oos = new AppendableObjectOutputStream(fos);
			for (Player player : players) {
				oos.writeObject(player);
			}
			oos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	//return the player list
	public List<Player> getPlayerList() {
		// Returns the live list, not a copy.
		return this.players;
	}
	
	//return the boardgame list
	public List<BoardGame> getGameList() {
		return this.boardgames;
	}
	
	
	
	
	private void createPlayers() {
		try {
			// On the first run the file does not exist; the resulting FileNotFoundException is
			// caught, and the list stays empty.
			fis = new FileInputStream(player_file);
			ois = new AppendableObjectInputStream(fis);
			// Reads objects until the underlying file stream reports no remaining bytes.
			while (fis.available() != 0 ) {
				Player player = (Player) ois.readObject();
				players.add(player);
			}
			ois.close();
		} catch (IOException | ClassNotFoundException e1) {
			e1.printStackTrace();
		}

	}
	
	private void createGames() {
		try {
			fis = new FileInputStream(game_file);
			ois = new AppendableObjectInputStream(fis);
			while (fis.available() != 0) {
				BoardGame game = (BoardGame) ois.readObject();
				boardgames.add(game);
			}
			ois.close();
		} catch (IOException | ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	}
	
	private void refreshPlayerButtons() {
		for (Button button : playerButtons) {
			button.dispose();
		}
		playerButtons.clear();
		int playernumbers = 0;
		// The player column starts at x 750 and moves right by 210 for every 14 games, so with 14
		// games it starts at 960.
		int playerButtonX = 750;
		int playerButtonY = 400;
		
		int windowExtraGames = boardgames.size() / 14;
		playerButtonX += (210 * windowExtraGames);
		
		for (Player player : players) {
			playernumbers++;
			Button playerButton = new Button(shell,  SWT.NONE);
			playerButton.setText(player.getName());
			playerButton.setBounds(playerButtonX, playerButtonY, 105, 35);
			
			//increment y for next button
			playerButtonY += 40;
			
			playerButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					new DisplayPlayerDataWindow(player);
				}
			});
			
			playerButtons.add(playerButton);	
			
			// After every 7th button the next column begins: x grows by 110 and y goes back by 7 ×
			// 40 = 280 to 400, so the 8th player lands at (860, 400).
			if (playernumbers % 7 == 0) {
				playerButtonX = playerButtonX + 110;
				playerButtonY = playerButtonY - 280;
			}
			
		}
	}
	
	
	private void refreshGameButtons() {
		for (Button button : boardGameButtons) {
			button.dispose();
		}
		boardGameButtons.clear();
		int gameNumber = 0;
		int gameButtonX = 50;
		int gameButtonY = 400;
		
		for (BoardGame game : boardgames) {
			gameNumber++;
			Button boardgameButton = new Button(shell,  SWT.NONE);
			boardgameButton.setText(game.getName());
			boardgameButton.setBounds(gameButtonX, gameButtonY, 205,35);
			
			//increment y for next button
			gameButtonY += 40;
			
			//set listener to open a dialog displaying data about the game
			boardgameButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					new DisplayGameDataWindow(game);
				}
			});
			boardGameButtons.add(boardgameButton);
			
			// Game columns are 210 wide, so the 8th game lands at (260, 400).
			if (gameNumber % 7 == 0) {
				gameButtonX = gameButtonX + 210;
				gameButtonY = gameButtonY - 280;
			}
			
		}
	}
	
	
	/**
	 * scores is parallel to gamePlayers: the score at index i belongs to the name at index i.
	 */
	private void addData(addDataWindow dataWindow) {
		String winner = dataWindow.winPlayer;
		String game = dataWindow.winGame;
		ArrayList<String> gamePlayers = dataWindow.gamePlayers;
		ArrayList<Integer> scores = dataWindow.scores;
		int winningscore = dataWindow.winScore;
		
		//go through all players and update their data
		for (Player player : players) {
			// The players' names are matched exactly, but the winner is matched ignoring case; for
			// example, with gamePlayers ["Ann","Bob"], scores [40,55] and winner "bob", Bob
			// receives 55 and the win.
			if (gamePlayers.contains(player.getName())) {
				int index = gamePlayers.indexOf(player.getName());
				if (player.getName().equalsIgnoreCase(winner)) {
					player.addWin(game);
					player.addGamePlayed(game);
					player.incrementGamesPlayed();
					player.addPoints(scores.get(index), winningscore);
				} else {
					player.addGamePlayed(game);
					player.incrementGamesPlayed();
					player.addPoints(scores.get(index), winningscore);
					// Only players who did not win have their streak reset.
					player.resetStreak();
				}
			}
		}
		
		//go through all games and update their data
		for (BoardGame boardgame : boardgames) {
			// Every stored game whose name matches ignoring case is updated, so duplicate names
			// are all counted.
			if (boardgame.getName().equalsIgnoreCase(game)) {
				boardgame.addWinner(winner);
				boardgame.incrementNumPlayed();
				boardgame.addWinningScore(winningscore, winner);	
			}
		}
	}
	
	private void deletePlayer(Player player) {
		// The player is removed by equals, then the file is rewritten and the buttons are rebuilt.
		players.remove(player);
		outputPlayerData();
		refreshPlayerButtons();
		
	}
	
	
	private void runTests() {
		// Needs at least two players; with fewer, get throws IndexOutOfBoundsException.
		System.out.println(players.get(0).getName());
		System.out.println(players.get(0).getNumGamesPlayed());
		System.out.println(players.get(0).gamesWon());
		System.out.println(players.get(0).bestGame());
		
		System.out.println(players.get(1).getName());
		System.out.println(players.get(1).getNumGamesPlayed());
		System.out.println(players.get(1).gamesWon());
		System.out.println(players.get(1).bestGame());
		
	}

}
