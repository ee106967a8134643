/*
 * Drives HomeScreen and the windows it opens the way a user would, then checks the players, games
 * and scores file the actions leave behind. start queues the test's steps and blocks in the home
 * window's event loop, and each helper that opens another window first queues, through then, the
 * steps for that window. Widgets are found by walking a shell's direct children by type and text,
 * and events are fired on them by hand. Tests that end in a Previous Games, Rankings or Graph
 * window make no assertion after start returns; the others check the players and games lists left
 * on the closed HomeScreen, or the scores file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wb.swt.SWTResourceManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.swtchart.Chart;
import org.swtchart.ILineSeries;
import org.swtchart.ISeries;

/**
 * Drives the program's windows as a user would, from HomeScreen. Each window waits in its own
 * event loop until it is closed, so the steps taken in it are queued on the Display before it
 * opens. Runs in target/, where the program writes its data files.
 */
class HomeScreenTest {

	/**
	 * This path is relative, so it resolves against the working directory where the program writes
	 * its scores file.
	 */
	static final Path SCORES = Path.of("gamescores.csv");

	/**
	 * Deleting the data files first means each test starts with nothing on file, so loaded players
	 * cannot mix in and the scores file holds exactly the lines the test writes.
	 */
	@BeforeEach
	void noData() throws Exception {
		for (String file : new String[] {"player_data.bin", "game_data.bin", "gamescores.csv"}) {
			Files.deleteIfExists(Path.of(file));
		}
	}

	/**
	 * Windows left open by a failed step are disposed so that shell(title) in the next test cannot
	 * find a stale window with the same title.
	 */
	@AfterEach
	void closeWindows() {
		for (Shell shell : Display.getDefault().getShells()) {
			shell.dispose();
		}
	}

	/** Queues steps for the event loop of the window that opens next. */
	static void then(Runnable steps) {
		// Runnables run in queue order whenever any event loop on the Display dispatches, so steps
		// queued before a window opens run inside that window's own loop.
		Display.getDefault().asyncExec(steps);
	}

	/** Starts the program with these players and games besides those on file, takes the steps and closes its window. */
	static HomeScreen start(List<Player> players, List<BoardGame> games, Consumer<HomeScreen> steps) {
		// The extra players and games are added before open blocks, and the queued steps close the
		// shell at the end so that open returns and the test can inspect home afterwards.
		HomeScreen home = new HomeScreen();
		home.players.addAll(players);
		home.boardgames.addAll(games);
		then(() -> {
			steps.accept(home);
			home.shell.close();
		});
		home.open();
		return home;
	}

	/**
	 * Every test player has Catan as favourite game; the reload test relies on this when it checks
	 * Dan's favourite game.
	 */
	static Player player(String name, String colour) {
		return new Player(name, "Catan", colour);
	}

	static BoardGame game(String name, String... factions) {
		BoardGame game = new BoardGame(name, 4);
		// hasFactions is set only when factions are given, so a game made without them gets no
		// faction choice in Add Data, as the Catan and Root case in
		// addNewDataUpdatesPlayersAndGameAndAppendsToTheScoresFile checks.
		if (factions.length > 0) {
			game.addFactions(factions);
			game.hasFactions = true;
		}
		return game;
	}

	static Shell shell(String title) {
		for (Shell shell : Display.getDefault().getShells()) {
			if (shell.getText().equals(title)) {
				return shell;
			}
		}
		throw new AssertionError("no window " + title);
	}

	/**
	 * Only direct children of the shell are searched, so controls nested inside composites are not
	 * found, and the list keeps the shell's child order, which the index lookups below depend on.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Control> List<T> controls(Shell shell, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control control : shell.getChildren()) {
			if (type.isInstance(control)) {
				found.add((T) control);
			}
		}
		return found;
	}

	static List<String> texts(Shell shell) {
		List<String> texts = new ArrayList<>();
		for (StyledText text : controls(shell, StyledText.class)) {
			texts.add(text.getText());
		}
		return texts;
	}

	static List<String> texts(List<Button> buttons) {
		List<String> texts = new ArrayList<>();
		for (Button button : buttons) {
			texts.add(button.getText());
		}
		return texts;
	}

	static Button button(Shell shell, String text) {
		for (Button button : controls(shell, Button.class)) {
			if (button.getText().equals(text)) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void click(Widget widget) {
		// Clicks are sent as MouseUp rather than Selection; buttons and player buttons are driven
		// this way throughout, while menu entries and combos get Selection.
		widget.notifyListeners(SWT.MouseUp, new Event());
	}

	static void choose(Combo combo, String item) {
		// Combo.select does not notify listeners, so the Selection event is sent by hand to let
		// the window react to the new choice.
		combo.select(combo.indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	static void menu(HomeScreen home, String menu, String item) {
		for (MenuItem top : home.shell.getMenuBar().getItems()) {
			for (MenuItem entry : top.getMenu().getItems()) {
				// The menu title must match as well, so an entry with the same text under another
				// menu is not chosen.
				if (top.getText().equals(menu) && entry.getText().equals(item)) {
					entry.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** Enters a result through Add New Data: game, date, winning faction (or null), then each player's name and score. */
	static void play(HomeScreen home, String game, String date, String faction, Object... namesAndScores) {
		then(() -> {
			Shell shell = shell("Add Data");
			// The first combo picks the game and the second the winning faction, which is only
			// used when the game has factions.
			choose(controls(shell, Combo.class).get(0), game);
			if (faction != null) {
				choose(controls(shell, Combo.class).get(1), faction);
			}
			controls(shell, Text.class).get(0).setText(date);
			for (int i = 0; i < namesAndScores.length; i += 2) {
				Button check = button(shell, (String) namesAndScores[i]);
				check.setSelection(true);
				// One Button comes before the player check boxes among the shell's children, so
				// the nth player check box pairs with the nth Spinner; for example, the button at
				// index 2 pairs with spinner 1.
				int index = controls(shell, Button.class).indexOf(check) - 1;
				controls(shell, Spinner.class).get(index).setSelection((Integer) namesAndScores[i + 1]);
			}
			click(button(shell, "Add Data"));
		});
		// The Add Data steps are queued before this click opens the window, and the click returns
		// only once that window's loop has ended.
		click(button(home.shell, "Add New Data"));
	}

	static List<String> names(List<Player> players) {
		List<String> names = new ArrayList<>();
		for (Player player : players) {
			names.add(player.getName());
		}
		return names;
	}

	@Test
	void playersAndGamesSavedOnCloseAreLoadedOnTheNextStart() throws Exception {
		// Ann scores 80 and Bob 40, which is recorded as 100 points for the winner and 50 for Bob,
		// the figures checked after reload.
		start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(game("Root"), game("Catan")),
				home -> play(home, "Root", "01/02/26", null, "Ann", 80, "Bob", 40));
		// players appended to the file by a stream of their own are read back with the rest
		try (AppendableObjectOutputStream out = new AppendableObjectOutputStream(new FileOutputStream("player_data.bin", true))) {
			out.writeObject(player("Cid", "Grey"));
			out.writeObject(player("Dan", "Black"));
		}
		// The second start adds nothing, so every player and game it shows comes from the files
		// written when the first window closed.
		HomeScreen next = start(List.of(), List.of(), home -> {
			assertEquals(List.of("Ann", "Bob", "Cid", "Dan"), texts(home.playerButtons));
			assertEquals(List.of("Root", "Catan"), texts(home.boardGameButtons));
		});
		assertEquals(List.of("Ann", "Bob", "Cid", "Dan"), names(next.players));
		// Dan was only ever written by the appended stream, so his favourite game shows the
		// appended objects are read back whole.
		assertEquals("Catan", next.players.get(3).getFavGame());
		Player ann = next.players.get(0);
		assertEquals(List.of(1, 1, 100.0, "Red"), List.of(ann.getNumGamesPlayed(), ann.gamesWon(), ann.getTotalPoints(), ann.getMeepleColour()));
		assertEquals(50.0, next.players.get(1).getTotalPoints());
		BoardGame root = next.boardgames.get(0);
		assertEquals(List.of("Root", 1, 80, "Ann"), List.of(root.getName(), root.numTimesPlayed(), root.getBestScore(), root.getBestScorePlayer()));
		assertEquals("Catan", next.boardgames.get(1).getName());
	}

	@Test
	void addNewPlayerMakesAPlayerAndAnEmptyNameAddsNone() {
		HomeScreen home = start(List.of(), List.of(), h -> {
			then(() -> {
				Shell shell = shell("Add Player");
				controls(shell, Text.class).get(0).setText("Ann");
				controls(shell, Text.class).get(1).setText("Root");
				click(button(shell, "Green"));
				click(button(shell, "Create Player"));
			});
			menu(h, "Players", "Add New Player");
			// The second Add Player window gets an empty name; the assertion that follows shows it
			// adds no player.
			then(() -> click(button(shell("Add Player"), "Create Player")));
			menu(h, "Players", "Add New Player");
			// menu returns only after the window it opened has closed, so this sees the result of
			// both attempts.
			assertEquals(List.of("Ann"), texts(h.playerButtons));
		});
		assertEquals(1, home.players.size());
		Player ann = home.players.get(0);
		assertEquals(List.of("Ann", "Root", "Green"), List.of(ann.getName(), ann.getFavGame(), ann.getMeepleColour()));
	}

	@Test
	void deletePlayerRemovesTheChosenPlayer() {
		HomeScreen home = start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(), h -> {
			then(() -> {
				Shell shell = shell("Delete Player");
				choose(controls(shell, Combo.class).get(0), "Ann");
				click(button(shell, "Delete"));
			});
			menu(h, "Players", "Delete Player");
			assertEquals(List.of("Bob"), texts(h.playerButtons));
		});
		assertEquals(List.of("Bob"), names(home.players));
	}

	@Test
	void addNewGameMakesAGameWithTagsAndFactionsAndAnEmptyNameAddsNone() {
		HomeScreen home = start(List.of(), List.of(), h -> {
			then(() -> {
				Shell shell = shell("Add Game");
				controls(shell, Text.class).get(0).setText("Root");
				controls(shell, Spinner.class).get(0).setSelection(4);
				for (String check : new String[] {"Coop", "Battles", "Character/Factions"}) {
					button(shell, check).setSelection(true);
				}
				controls(shell, Text.class).get(1).setText("Cats,Birds");
				click(button(shell, "Add Game"));
			});
			menu(h, "Games", "Add New Game");
			// An empty game name; the single button checked below shows no game was added.
			then(() -> click(button(shell("Add Game"), "Add Game")));
			menu(h, "Games", "Add New Game");
			assertEquals(List.of("Root"), texts(h.boardGameButtons));
		});
		assertEquals(1, home.boardgames.size());
		BoardGame root = home.boardgames.get(0);
		// Only the ticked tag check boxes become tags; Character/Factions instead sets hasFactions
		// and takes the comma-separated text as the faction list.
		assertEquals(List.of("Root", 4, List.of("Coop", "Battles"), true), List.of(root.getName(), root.getMaxPlayers(), root.getTags(), root.hasFactions));
		assertEquals(List.of("Cats", "Birds"), Arrays.asList(root.getFactions()));
	}

	@Test
	void deleteGameRemovesTheChosenGame() {
		HomeScreen home = start(List.of(), List.of(game("Root"), game("Catan")), h -> {
			then(() -> {
				Shell shell = shell("Delete Game");
				choose(controls(shell, Combo.class).get(0), "Catan");
				click(button(shell, "Delete"));
			});
			menu(h, "Games", "Delete Game");
			assertEquals(List.of("Root"), texts(h.boardGameButtons));
		});
		assertEquals(1, home.boardgames.size());
		assertEquals("Root", home.boardgames.get(0).getName());
	}

	@Test
	void addNewDataUpdatesPlayersAndGameAndAppendsToTheScoresFile() throws Exception {
		HomeScreen home = start(List.of(player("Ann", "Red"), player("Bob", "Blue"), player("Cid", "Grey")),
				List.of(game("Catan"), game("Root", "Cats", "Birds")), h -> {
			then(() -> {
				Shell shell = shell("Add Data");
				List<Combo> combos = controls(shell, Combo.class);
				choose(combos.get(0), "Root");
				// Switching to Catan, which has no factions, hides the faction combo, and
				// switching back to Root shows it with Root's factions; the window is then closed
				// without entering data.
				choose(combos.get(0), "Catan");
				assertFalse(combos.get(1).getVisible());
				choose(combos.get(0), "Root");
				assertTrue(combos.get(1).getVisible());
				assertEquals(List.of("Cats", "Birds"), Arrays.asList(combos.get(1).getItems()));
				shell.close();
			});
			click(button(h.shell, "Add New Data"));
			play(h, "Root", "01/02/26", "Birds", "Ann", 50, "Bob", 20);
			play(h, "Root", "02/02/26", "Cats", "Ann", 40, "Bob", 80);
		});
		Player ann = home.players.get(0);
		Player bob = home.players.get(1);
		// Ann's scaled points are 100 (50 of 50) then 50 (40 of 80), giving 150 and an average of
		// 75; her streak is 0 because Bob won the last game.
		assertEquals(List.of(2, 1, 0, 150.0, 75.0), List.of(ann.getNumGamesPlayed(), ann.gamesWon(), ann.getStreak(), ann.getTotalPoints(), ann.getAvgPoints()));
		// Bob scores 40 (20 of 50) then 100 (80 of 80), 140 in all, and his win in the last game
		// gives a streak of 1.
		assertEquals(List.of(2, 1, 1, 140.0), List.of(bob.getNumGamesPlayed(), bob.gamesWon(), bob.getStreak(), bob.getTotalPoints()));
		assertEquals(0, home.players.get(2).getNumGamesPlayed());
		BoardGame root = home.boardgames.get(1);
		// Best score is the highest raw winning score, 80, not a scaled one, and the winning
		// factions are kept in the order the games were entered.
		assertEquals(List.of(2, List.of("Ann", "Bob"), 80, "Bob", List.of("Birds", "Cats")),
				List.of(root.numTimesPlayed(), root.getWinnerList(), root.getBestScore(), root.getBestScorePlayer(), root.getWinningFactions()));
		assertEquals(0, home.boardgames.get(0).numTimesPlayed());
		// Each line holds game, date, then name and score for ticked players only, so Cid never
		// appears.
		assertEquals(List.of("Root,01/02/26,Ann,50,Bob,20", "Root,02/02/26,Ann,40,Bob,80"), Files.readAllLines(SCORES));
	}

	static boolean shows(Shell shell, String image) {
		for (CLabel label : controls(shell, CLabel.class)) {
			// Comparing images by identity works because the resource manager caches one Image per
			// path, so the window and this lookup get the same instance.
			if (label.getImage() == SWTResourceManager.getImage(DisplayPlayerDataWindow.class, image)) {
				return label.getVisible();
			}
		}
		throw new AssertionError("no badge " + image);
	}

	@Test
	void playerButtonShowsThePlayersFiguresAndBadgesAndKeepsAnEditedFavouriteGame() {
		HomeScreen home = start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(game("Root")), h -> {
			// Ann wins eight of nine games, losing only the fifth 10 to 50, which ends with four
			// wins in a row.
			for (int i = 0; i < 9; i++) {
				play(h, "Root", "01/02/26", null, "Ann", i == 4 ? 10 : 90, "Bob", 50);
			}
			then(() -> {
				Shell shell = shell("Ann's Data");
				// Nine played, eight won, 88.89 percent; points are 8 times 100 plus 20 (10 of
				// 50), that is 820, averaging 91.11.
				assertEquals(List.of("Red", "9", "8", "88.89", "Root", "820.00", "91.11"), texts(shell));
				// The four closing wins show the three-streak badge and not the five-streak one.
				assertTrue(shows(shell, "/images/5stars.png") && shows(shell, "/images/level1.gif") && shows(shell, "/images/3winstreak.png"));
				assertFalse(shows(shell, "/images/ten.png") || shows(shell, "/images/level2.png") || shows(shell, "/images/level3.png")
						|| shows(shell, "/images/5winstreakicon.jpg"));
				// Editing the favourite game text and closing the window is enough for the change
				// to reach the player, as the final assertion checks.
				controls(shell, Text.class).get(0).setText("Root");
				shell.close();
			});
			click(h.playerButtons.get(0));
		});
		assertEquals("Root", home.players.get(0).getFavGame());
	}

	/**
	 * Each row is winning faction, then name and score pairs; the winners run Ann, Bob, Ann, Ann,
	 * Bob, Ann.
	 */
	static final Object[][] PLAYS = {
		{"Birds", "Ann", 90, "Bob", 10}, {"Elves", "Ann", 20, "Bob", 70}, {"Birds", "Ann", 95, "Bob", 30},
		{"Cats", "Ann", 60, "Bob", 50}, {"Birds", "Ann", 5, "Bob", 80}, {"Elves", "Ann", 65, "Bob", 0}};

	@Test
	void gameButtonShowsTheGamesDataAndANeverPlayedGameOpensNoWindow() {
		BoardGame root = game("Root", "Cats", "Birds", "Elves");
		root.addTag("Battles");
		start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(root, game("Azul")), h -> {
			// a play where everyone scored 0 has no winner and no best score
			play(h, "Azul", "01/02/26", null, "Ann", 0, "Bob", 0);
			then(() -> {
				Shell shell = shell("Azul Data");
				// With both scores at 0 the game counts as played once, but winner, best player
				// and best score player stay empty and the best score is 0.
				assertEquals(List.of("1", "", "0", "", "", "0"), texts(shell).subList(0, 6));
				shell.close();
			});
			click(h.boardGameButtons.get(1));
			for (Object[] p : PLAYS) {
				play(h, "Root", "01/02/26", (String) p[0], p[1], p[2], p[3], p[4]);
			}
			then(() -> {
				Shell shell = shell("Root Data");
				// Six plays; Ann, with four wins, is the best player and holds the best score of
				// 95; the next ten texts are the last five winners and scores, newest first, so
				// the first play is dropped; the factions then follow by win count, Birds 3, Elves
				// 2, Cats 1.
				assertEquals(List.of("6", "Ann", "95", "Ann", "Ann", "65", "Bob", "80", "Ann", "60", "Ann", "95", "Bob", "70", "Battles, ",
						"Birds", "3", "Elves", "2", "Cats", "1", "", "", "", ""), texts(shell));
				shell.close();
			});
			click(h.boardGameButtons.get(0));
		});
		// A game never played gets no window: the shell stays null.
		assertNull(new DisplayGameDataWindow(game("Catan")).shell);
	}

	@Test
	void previousGamesShowsOnlyThatGamesResults() {
		start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(game("Root"), game("Catan")), h -> {
			play(h, "Root", "01/02/26", null, "Ann", 90, "Bob", 10);
			play(h, "Catan", "02/02/26", null, "Bob", 7);
			play(h, "Root", "03/02/26", null, "Ann", 20, "Bob", 70);
			then(() -> {
				// This inner runnable is queued while the Root Data steps run, so it runs in the
				// loop of the Previous Games window that the next click opens.
				then(() -> {
					// The Catan result is left out, and each line is the date, three spaces, then
					// name and score pairs each followed by two spaces.
					assertEquals("01/02/26   Ann: 90  Bob: 10  \n03/02/26   Ann: 20  Bob: 70  \n", texts(shell("Previous Games")).get(0));
					shell("Previous Games").close();
				});
				click(button(shell("Root Data"), "Previous Games"));
				shell("Root Data").close();
			});
			click(h.boardGameButtons.get(0));
		});
	}

	@Test
	void rankingsListPlayersInOrderWithTheirArrows() {
		start(List.of(player("Ann", "Red"), player("Bob", "Blue"), player("Cid", "Grey")), List.of(game("Root")), h -> {
			play(h, "Root", "01/02/26", null, "Ann", 100, "Bob", 50);
			play(h, "Root", "02/02/26", null, "Ann", 10, "Bob", 100);
			then(() -> {
				Shell shell = shell("Rankings");
				List<org.eclipse.swt.widgets.List> lists = controls(shell, org.eclipse.swt.widgets.List.class);
				// Total scaled points: Ann 100 plus 10, Bob 50 plus 100, so Bob passes Ann in the
				// second game and the arrows mark the rise, the fall and no change for Cid.
				assertEquals(List.of("1. Bob:  150.00  /\\\n", "2. Ann:  110.00  \\/\n", "3. Cid:  0.00  --\n"), Arrays.asList(lists.get(0).getItems()));
				assertEquals(List.of("1. Bob:  75.00  /\\\n", "2. Ann:  55.00  \\/\n", "3. Cid:  0.00  --\n"), Arrays.asList(lists.get(1).getItems()));
				// Each player has won one of two games, 50 percent, and the tie keeps Ann ahead of
				// Bob as in the player list.
				assertEquals(List.of("1. Ann:  50.00  --\n", "2. Bob:  50.00  --\n", "3. Cid:  0.00  --\n"), Arrays.asList(lists.get(2).getItems()));
				shell.close();
			});
			menu(h, "Data", "Rankings");
		});
	}

	@Test
	void graphDrawsEachPlayersAveragePointsInTheirMeepleColour() {
		start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(game("Root")), h -> {
			play(h, "Root", "01/02/26", null, "Ann", 100, "Bob", 50);
			play(h, "Root", "02/02/26", null, "Ann", 10, "Bob", 100);
			then(() -> {
				Shell shell = shell("Graph data");
				ISeries[] series = controls(shell, Chart.class).get(0).getSeriesSet().getSeries();
				assertEquals(2, series.length);
				assertEquals("Ann", series[0].getId());
				// Each series point is the running average after each game: Ann 100 then
				// (100+10)/2 = 55, Bob 50 then (50+100)/2 = 75.
				assertTrue(Arrays.equals(new double[] {100, 55}, series[0].getYSeries()));
				assertTrue(Arrays.equals(new double[] {50, 75}, series[1].getYSeries()));
				assertEquals(shell.getDisplay().getSystemColor(SWT.COLOR_RED).getRGB(), ((ILineSeries) series[0]).getLineColor().getRGB());
				assertEquals(shell.getDisplay().getSystemColor(SWT.COLOR_BLUE).getRGB(), ((ILineSeries) series[1]).getLineColor().getRGB());
				shell.close();
			});
			menu(h, "Data", "Graph");
		});
	}

	@Test
	void deleteLastDataInputUndoesTheLastResultAndItsLineInTheScoresFile() throws Exception {
		HomeScreen home = start(List.of(player("Ann", "Red"), player("Bob", "Blue")), List.of(game("Root")), h -> {
			play(h, "Root", "01/02/26", null, "Ann", 100, "Bob", 50);
			play(h, "Root", "02/02/26", null, "Ann", 30, "Bob", 60);
			then(() -> {
				Shell shell = shell("Delete last game");
				List<Button> buttons = controls(shell, Button.class);
				// Besides both players, the control that follows Bob's check box is ticked; the
				// assertions below show Bob's win in the deleted game is taken back with it.
				for (Button button : List.of(button(shell, "Ann"), button(shell, "Bob"), buttons.get(buttons.indexOf(button(shell, "Bob")) + 1))) {
					button.setSelection(true);
				}
				click(button(shell, "Delete Data")); // no game chosen yet: nothing is deleted
				choose(controls(shell, Combo.class).get(0), "Root");
				click(button(shell, "Delete Data"));
				shell.close();
			});
			menu(h, "Data", "Delete Last Data Input");
		});
		Player ann = home.players.get(0);
		Player bob = home.players.get(1);
		assertEquals(List.of(1, 1, 100.0), List.of(ann.getNumGamesPlayed(), ann.gamesWon(), ann.getTotalPoints()));
		// Bob is back to his first game only, 50 points and no wins, with his list of games won
		// emptied.
		assertEquals(List.of(1, 0, 50.0, List.of()), List.of(bob.getNumGamesPlayed(), bob.gamesWon(), bob.getTotalPoints(), bob.gamesWonList()));
		BoardGame root = home.boardgames.get(0);
		assertEquals(List.of(1, List.of("Ann"), 100, "Ann"), List.of(root.numTimesPlayed(), root.getWinnerList(), root.getBestScore(), root.getBestScorePlayer()));
		// Only the last line of the scores file is removed; the first result stays.
		assertEquals(List.of("Root,01/02/26,Ann,100,Bob,50"), Files.readAllLines(SCORES));
	}
}
