/*
 * Shows one player's statistics in a blocking SWT window. The constructor stores the player and
 * calls open, which builds the widgets and then runs an event loop until the shell is disposed, so
 * the caller's next statement runs only after this window closes. createContents reads each figure
 * from the player once and places every widget at fixed pixel bounds. It shows an achievement
 * badge only when the player's wins, total points or streak reach that badge's threshold. Each
 * badge has a hidden caption that a mouse-track listener shows on enter and hides on exit. The
 * favourite-game box is the one field whose edits are written back to the player.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class DisplayPlayerDataWindow {

	/**
	 * Created in createContents, so open must build the contents before it calls shell.open.
	 */
	protected Shell shell;
	private Player player;
	/**
	 * Total-points thresholds for the level badges, checked with a strict less-than to hide a
	 * badge; a total of 1000.00 shows level 1 and level 2 but not level 3.
	 */
	private static double LEVEL_ONE_POINTS = 500.00;
	private static double LEVEL_TWO_POINTS = 1000.00;
	private static double LEVEL_THREE_POINTS = 2000.00;
	private static double LEVEL_FOUR_POINTS = 4000.00;
	private static double LEVEL_FIVE_POINTS = 7000.00;
	private static double LEVEL_SIX_POINTS = 11000.00;
	/**
	 * Kept as a field so the modify listener can read the box's current text.
	 */
	private Text fav_game;
	

	/**
	 * Does not return until the window is closed, because open runs the event loop.
	 */
	public DisplayPlayerDataWindow(Player player) {
		this.player = player;
		open();
	}
	
	public void open() {
		// Uses the shared default display, so this loop also dispatches events for any other
		// shells already open on it.
		Display display = Display.getDefault();
		createContents();
		shell.open();
		shell.layout();
		// Nested event loop that keeps this window responsive; it ends when the user closes the
		// shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		// Top-level shell with no parent shell.
		shell = new Shell();
		shell.setSize(1000, 500);
		// For a player named Ann the title reads "Ann's Data"; the escaped quote is an ordinary
		// apostrophe.
		shell.setText(player.getName()+"\'s Data");
		
		CLabel lblMeepleColour = new CLabel(shell, SWT.NONE);
		lblMeepleColour.setBounds(61, 41, 136, 31);
		lblMeepleColour.setText("Meeple Colour");
		
		CLabel lblGamesPlayed = new CLabel(shell, SWT.NONE);
		lblGamesPlayed.setBounds(47, 78, 133, 31);
		lblGamesPlayed.setText("# games played");
		
		CLabel lblWins = new CLabel(shell, SWT.NONE);
		lblWins.setBounds(127, 115, 67, 31);
		lblWins.setText("# wins");
		
		CLabel lblWin = new CLabel(shell, SWT.NONE);
		lblWin.setBounds(127, 152, 53, 31);
		lblWin.setText("win %");
		
		CLabel lblBestGame = new CLabel(shell, SWT.NONE);
		lblBestGame.setBounds(91, 189, 89, 31);
		lblBestGame.setText("Best game");
		
		StyledText meepColText = new StyledText(shell, SWT.BORDER);
		meepColText.setBounds(228, 41, 122, 29);
		// These boxes are filled once when the window is built, so later changes to the player do
		// not appear here.
		meepColText.setText(player.getMeepleColour());
		
		StyledText numgamesText = new StyledText(shell, SWT.BORDER);
		numgamesText.setBounds(228, 78, 122, 29);
		numgamesText.setText(Integer.toString(player.getNumGamesPlayed()));
		
		StyledText numWinsText = new StyledText(shell, SWT.BORDER);
		numWinsText.setBounds(228, 117, 122, 29);
		numWinsText.setText(Integer.toString(player.gamesWon()));

		StyledText percentWinsText = new StyledText(shell, SWT.BORDER);
		percentWinsText.setBounds(228, 154, 122, 29);
		// "%.2f" rounds to two decimals, so 66.666 shows as "66.67"; it uses the default locale,
		// which may print a comma as the separator.
		percentWinsText.setText(String.format("%.2f", player.winPercentage()));
		
		StyledText bestgameText = new StyledText(shell, SWT.BORDER);
		bestgameText.setBounds(228, 191, 122, 29);
		bestgameText.setText(player.bestGame());
		
		CLabel lblTotalPoints = new CLabel(shell, SWT.NONE);
		lblTotalPoints.setBounds(82, 245, 98, 31);
		lblTotalPoints.setText("Total points");
		
		CLabel lblAvgPointsPer = new CLabel(shell, SWT.NONE);
		lblAvgPointsPer.setBounds(10, 282, 187, 31);
		lblAvgPointsPer.setText("Avg. points per game");
		
		StyledText totalPointsText = new StyledText(shell, SWT.BORDER);
		totalPointsText.setBounds(228, 247, 122, 29);
		totalPointsText.setText(String.format("%.2f", player.getTotalPoints()));
		
		StyledText avgPointsText = new StyledText(shell, SWT.BORDER);
		avgPointsText.setBounds(228, 284, 122, 29);
		avgPointsText.setText(String.format("%.2f", player.getAvgPoints()));
		
		
		//games won badges
		CLabel lblGamesWon10 = new CLabel(shell, SWT.NONE);
		lblGamesWon10.setBounds(382, 282, 136, 31);
		lblGamesWon10.setText("10 games won");
		// The caption starts hidden and is shown only while the pointer is over its badge.
		lblGamesWon10.setVisible(false);
		
		CLabel tengames = new CLabel(shell, SWT.NONE);
		tengames.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lblGamesWon10.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lblGamesWon10.setVisible(false);
			}
		});
		
		// Empty text so the CLabel shows only its image.
		tengames.setText("");
		// Loads the image from a classpath resource path resolved against this class.
		tengames.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/ten.png"));
		tengames.setBounds(386, 175, 106, 101);
		// Hidden below 10 wins, so exactly 10 wins shows the badge.
		if (player.gamesWon() < 10) {tengames.setVisible(false);}
		
		CLabel lblGamesWon5 = new CLabel(shell, SWT.NONE);
		lblGamesWon5.setBounds(386, 138, 113, 31);
		lblGamesWon5.setText("5 games won");
		lblGamesWon5.setVisible(false);
		
		CLabel fivegames = new CLabel(shell, SWT.NONE);
		fivegames.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lblGamesWon5.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lblGamesWon5.setVisible(false);
			}
		});
		fivegames.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/5stars.png"));
		fivegames.setBounds(386, 45, 106, 101);
		fivegames.setText("");
		// Independent of the ten-win check, so a player with 12 wins sees both badges.
		if (player.gamesWon() < 5) {fivegames.setVisible(false);}
		
		
		
		//level 1
		CLabel lblLevelGamer = new CLabel(shell, SWT.NONE);
		lblLevelGamer.setBounds(505, 138, 104, 31);
		// "%s" on a double prints its Double.toString form, so 500.00 becomes "500.0" and the
		// caption reads "500.0+".
		lblLevelGamer.setText(String.format("%s", LEVEL_ONE_POINTS) + "+");
		lblLevelGamer.setVisible(false);
		
		CLabel level1 = new CLabel(shell, SWT.NONE);
		level1.addMouseTrackListener(new MouseTrackAdapter() {		
			@Override
			public void mouseEnter(MouseEvent e) {
				lblLevelGamer.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lblLevelGamer.setVisible(false);
			}
		});
		
		level1.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/level1.gif"));
		level1.setBounds(503, 41, 106, 105);
		level1.setText("");
		// Because the test is strict, a total of exactly 500.0 earns level 1.
		if(player.getTotalPoints() < LEVEL_ONE_POINTS) {level1.setVisible(false);}
		
		
		//level 2
		CLabel lblLevelGamer_2 = new CLabel(shell, SWT.NONE);
		lblLevelGamer_2.setBounds(505, 268, 104, 31);
		lblLevelGamer_2.setText(String.format("%s", LEVEL_TWO_POINTS) + "+");
		lblLevelGamer_2.setVisible(false);
		
		CLabel level2 = new CLabel(shell, SWT.NONE);
		level2.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lblLevelGamer_2.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lblLevelGamer_2.setVisible(false);
			}
		});
		
		level2.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/level2.png"));
		level2.setBounds(503, 171, 106, 105);
		level2.setText("");
		if(player.getTotalPoints() < LEVEL_TWO_POINTS) {level2.setVisible(false);}
		
		
		//level 3
		CLabel lblLevelGamer_3 = new CLabel(shell, SWT.NONE);
		lblLevelGamer_3.setBounds(505, 385, 104, 31);
		lblLevelGamer_3.setText(String.format("%s", LEVEL_THREE_POINTS) + "+");
		lblLevelGamer_3.setVisible(false);
		
		CLabel level3 = new CLabel(shell, SWT.NONE);
		level3.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lblLevelGamer_3.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lblLevelGamer_3.setVisible(false);
			}
		});
		
		level3.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/level3.png"));
		level3.setBounds(505, 291, 113, 110);
		level3.setText("");
		if(player.getTotalPoints() < LEVEL_THREE_POINTS) {level3.setVisible(false);}
		
		
		//3 win streak
		CLabel lbl3winstreakLabel = new CLabel(shell, SWT.NONE);
		lbl3winstreakLabel.setBounds(759, 138, 110, 29);
		lbl3winstreakLabel.setText("3 win streak");
		lbl3winstreakLabel.setVisible(false);
		
		CLabel lbl3winstreak = new CLabel(shell, SWT.NONE);
		lbl3winstreak.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lbl3winstreakLabel.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lbl3winstreakLabel.setVisible(false);
			}
		});
		
		lbl3winstreak.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/3winstreak.png"));
		lbl3winstreak.setBounds(759, 41, 106, 105);
		lbl3winstreak.setText("");
		// Streak badges follow the same rule, so a streak of 4 shows the 3-win badge but not the
		// 5-win one.
		if(player.getStreak() < 3) {lbl3winstreak.setVisible(false);}
		
		
		//5 win streak
		CLabel lbl5winstreakLabel = new CLabel(shell, SWT.NONE);
		lbl5winstreakLabel.setBounds(759, 338, 110, 29);
		lbl5winstreakLabel.setText("5 win streak");
		lbl5winstreakLabel.setVisible(false);
		
		CLabel lbl5winstreak = new CLabel(shell, SWT.NONE);
		lbl5winstreak.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				lbl5winstreakLabel.setVisible(true);
			}
			@Override 
			public void mouseExit(MouseEvent e) {
				lbl5winstreakLabel.setVisible(false);
			}
		});
		
		lbl5winstreak.setImage(SWTResourceManager.getImage(DisplayPlayerDataWindow.class, "/images/5winstreakicon.jpg"));
		lbl5winstreak.setBounds(759, 241, 106, 105);
		lbl5winstreak.setText("");
		if(player.getStreak() < 5) {lbl5winstreak.setVisible(false);}
		
		
		Label lblFavouriteGame = new Label(shell, SWT.NONE);
		lblFavouriteGame.setBounds(47, 368, 133, 25);
		lblFavouriteGame.setText("Favourite Game");
		
		fav_game = new Text(shell, SWT.BORDER);
		// The text is set before the listener is added, so filling the box does not call
		// setFavGame.
		fav_game.setText(player.getFavGame());
		fav_game.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Runs on every change, including each typed character, so the player always holds
				// the box's latest text; saving it to disk is left to whoever owns the player
				// list.
				player.setFavGame(fav_game.getText());
			}
		});
		fav_game.setBounds(228, 362, 122, 31);
	}
}
