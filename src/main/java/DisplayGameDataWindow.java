/*
 * Shows a statistics window for one BoardGame: play count, best score and its player, most
 * frequent winner, the last five winners with their scores, tags, and, for games with factions,
 * the five factions with the most wins. The constructor ranks factions first, because
 * createContents reads the ranked lists, and then calls open. open builds the widgets and runs the
 * SWT event loop until the window closes, so the constructor returns only after that. Nothing is
 * shown when the game has no recorded plays. A button opens a separate window of previous game
 * scores.
 */
import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * opens into a window that displays essential game data using a BoardGame object
 */
public class DisplayGameDataWindow {

    /**
     * Stays null until createContents runs, which happens only when at least one game has been
     * played.
     */
    protected Shell shell;
    private BoardGame boardgame;
    /**
     * Faction names in descending order of wins, filled by rankFactions; entry i pairs with entry
     * i of factionsNumWins.
     */
    private ArrayList<String> factionsRanked = new ArrayList<String>(); 
    
    private ArrayList<Integer> factionsNumWins = new ArrayList<Integer>();

    public DisplayGameDataWindow(BoardGame boardgame) {
        this.boardgame = boardgame;
        if (this.boardgame.hasFactions) {
        	rankFactions();
        }
        open();
    }

    /**
     * Open the window.
     */
    public void open() {
        final Display display = Display.getDefault();
        // With zero plays no shell is created, so the method returns at once.
        if (boardgame.numTimesPlayed() > 0) {
        	createContents();
        	shell.open();
        	shell.layout();
        	// Blocks here: readAndDispatch handles one pending event and returns false when none
        	// are queued, and then sleep waits for the next one, until the user closes the shell.
        	while (!shell.isDisposed()) {
        		if (!display.readAndDispatch()) {
        			display.sleep();
        		}
        	}
        }
    }
    
    /**
     * Create contents of the window.
     */
    protected void createContents() {
        // Every widget is placed with absolute pixel bounds, so moving one means editing its
        // setBounds values.
        shell = new Shell();
        shell.setSize(500, 500);
        shell.setText(boardgame.getName() + " Data");
        
        /////////////// PLAY COUNT
        
        CLabel lblGamesPlayed = new CLabel(shell, SWT.NONE);
        lblGamesPlayed.setBounds(10, 28, 147, 31);
        lblGamesPlayed.setText("# games played");

        StyledText numPlayedText = new StyledText(shell, SWT.BORDER);
        numPlayedText.setBounds(163, 30, 46, 29);
        numPlayedText.setText(Integer.toString(boardgame.numTimesPlayed()));
     
        /////////////// BEST SCORE
        
        CLabel lblHighestEverScore = new CLabel(shell, SWT.NONE);
        lblHighestEverScore.setBounds(10, 60, 114, 31);
        lblHighestEverScore.setText("Highest score");
        
        StyledText bestScorePlayerText = new StyledText(shell, SWT.BORDER);
        bestScorePlayerText.setBounds(10, 92, 101, 29);
        // Empty when no score above 0 has been recorded.
        bestScorePlayerText.setText(boardgame.getBestScorePlayer());

        StyledText bestScoreText = new StyledText(shell, SWT.BORDER);
        bestScoreText.setBounds(134, 92, 58, 29);
        bestScoreText.setText(Integer.toString(boardgame.getBestScore()));
        
        /////////////// MOST WINS 
        
        CLabel lblMostWins = new CLabel(shell, SWT.NONE);
        lblMostWins.setBounds(0, 164, 100, 31);
        lblMostWins.setText("Most Wins");
        
        StyledText mostWinsText = new StyledText(shell, SWT.BORDER);
        mostWinsText.setBounds(106, 166, 86, 29);
        mostWinsText.setText(boardgame.getBestPlayer());
        
        /////////////// LAST GAME SCORES
        
        CLabel lblPreviousGames = new CLabel(shell, SWT.NONE);
        lblPreviousGames.setBounds(53, 201, 147, 31);
        lblPreviousGames.setText("Previous 5 games");
        
        CLabel lblWinner = new CLabel(shell, SWT.NONE);
        lblWinner.setBounds(32, 228, 87, 31);
        lblWinner.setText("Winner");
        
        CLabel lblScore = new CLabel(shell, SWT.NONE);
        lblScore.setBounds(149, 228, 87, 31);
        lblScore.setText("Score");
        
        /////////////////////////// game number minus 1 /////////////////////
        StyledText winner_1 = new StyledText(shell, SWT.BORDER);
        winner_1.setBounds(10, 265, 120, 29);
        
        StyledText score_1 = new StyledText(shell, SWT.BORDER);
        score_1.setBounds(149, 265, 69, 29);
        
        // Rows stay blank when fewer than k games are recorded; e.g. with 3 winners, rows 4 and 5
        // keep no text.
        if (boardgame.getWinnerList().size() >= 1) {
        	winner_1.setText(boardgame.getWinnerList().get(boardgame.getWinnerList().size() - 1));
            score_1.setText(Integer.toString(boardgame.getWinningScoreList().get(boardgame.getWinningScoreList().size() - 1)));
        }
        
        StyledText winner_2 = new StyledText(shell, SWT.BORDER);
        winner_2.setBounds(10, 300, 120, 29);
        
        StyledText score_2 = new StyledText(shell, SWT.BORDER);
        score_2.setBounds(149, 300, 69, 29);
        
        if (boardgame.getWinnerList().size() >= 2) {
        	winner_2.setText(boardgame.getWinnerList().get(boardgame.getWinnerList().size() - 2));
            score_2.setText(Integer.toString(boardgame.getWinningScoreList().get(boardgame.getWinningScoreList().size() - 2)));
        }
        
        StyledText winner_3 = new StyledText(shell, SWT.BORDER);
        winner_3.setBounds(10, 335, 120, 29);
        
        StyledText score_3 = new StyledText(shell, SWT.BORDER);
        score_3.setBounds(149, 335, 69, 29);
        
        if (boardgame.getWinnerList().size() >= 3) {
        	winner_3.setText(boardgame.getWinnerList().get(boardgame.getWinnerList().size() - 3));
            score_3.setText(Integer.toString(boardgame.getWinningScoreList().get(boardgame.getWinningScoreList().size() - 3)));
        }
        
        StyledText winner_4 = new StyledText(shell, SWT.BORDER);
        winner_4.setBounds(10, 370, 120, 29);
        
        StyledText score_4 = new StyledText(shell, SWT.BORDER);
        score_4.setBounds(149, 370, 69, 29);
        
        if (boardgame.getWinnerList().size() >= 4) {
        	winner_4.setText(boardgame.getWinnerList().get(boardgame.getWinnerList().size() - 4));
            score_4.setText(Integer.toString(boardgame.getWinningScoreList().get(boardgame.getWinningScoreList().size() - 4)));
        }
        
        StyledText winner_5 = new StyledText(shell, SWT.BORDER);
        winner_5.setBounds(10, 405, 120, 29);
        
        StyledText score_5 = new StyledText(shell, SWT.BORDER);
        score_5.setBounds(149, 405, 69, 29);
        
        if (boardgame.getWinnerList().size() >= 5) {
        	winner_5.setText(boardgame.getWinnerList().get(boardgame.getWinnerList().size() - 5));
            score_5.setText(Integer.toString(boardgame.getWinningScoreList().get(boardgame.getWinningScoreList().size() - 5)));
        }
        
        //////////////// TAGS 
        
        
        CLabel lblTags = new CLabel(shell, SWT.NONE);
        lblTags.setBounds(347, 10, 87, 31);
        lblTags.setText("Tags");
        
        StyledText tagsText = new StyledText(shell, SWT.BORDER);
        tagsText.setBounds(275, 47, 193, 102);
        tagsText.setWordWrap(true);

        // Each tag is followed by a separator, so the text ends in a trailing comma and space;
        // e.g. tags a and b show as "a, b, ".
        for (String tag : boardgame.getTags()) {
            tagsText.append(tag);
            tagsText.append(", ");
        }
        
        ///////////////// Previous Games Button 
        
        Button btnPreviousGames = new Button(shell, SWT.NONE);
        // Fires on mouse release, and each click creates a new window for the same BoardGame.
        btnPreviousGames.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                new showGameScoresWindow(boardgame);
            }
        });
        btnPreviousGames.setBounds(299, 164, 138, 35);
        btnPreviousGames.setText("Previous Games");
        
        ///////////////// Top 5 Factions 
        if (boardgame.hasFactions) {
	        CLabel lblTop5Factions = new CLabel(shell, SWT.NONE);
	        lblTop5Factions.setBounds(280, 201, 147, 31);
	        lblTop5Factions.setText("Top 5 Factions");
	        
	        CLabel lblFaction = new CLabel(shell, SWT.NONE);
	        lblFaction.setBounds(250, 228, 87, 31);
	        lblFaction.setText("Faction");
	        
	        CLabel lblNumWins = new CLabel(shell, SWT.NONE);
	        lblNumWins.setBounds(380, 228, 100, 31);
	        lblNumWins.setText("Num. wins");
	        
	        /////////////////////////// highest ranked faction first /////////////////////
	        StyledText faction_1 = new StyledText(shell, SWT.BORDER);
	        faction_1.setBounds(250, 265, 120, 29);
	        
	        StyledText factionwins_1 = new StyledText(shell, SWT.BORDER);
	        factionwins_1.setBounds(400, 265, 69, 29);
	        
	        // Guards games with fewer than five factions. factionsNumWins always has the same
	        // length as factionsRanked, so the same index is valid in both.
	        if (factionsRanked.size() > 0) {
	        	faction_1.setText(factionsRanked.get(0));
	        	factionwins_1.setText(Integer.toString(factionsNumWins.get(0)));
	        }
	        
	        StyledText faction_2 = new StyledText(shell, SWT.BORDER);
	        faction_2.setBounds(250, 300, 120, 29);
	        
	        StyledText factionwins_2 = new StyledText(shell, SWT.BORDER);
	        factionwins_2.setBounds(400, 300, 69, 29);
	        
	        if (factionsRanked.size() > 1) {
	        	faction_2.setText(factionsRanked.get(1));
	        	factionwins_2.setText(Integer.toString(factionsNumWins.get(1)));
	        }
	        
	        StyledText faction_3 = new StyledText(shell, SWT.BORDER);
	        faction_3.setBounds(250, 335, 120, 29);
	        
	        StyledText factionwins_3 = new StyledText(shell, SWT.BORDER);
	        factionwins_3.setBounds(400, 335, 69, 29);
	        
	        if (factionsRanked.size() > 2) {
	        	faction_3.setText(factionsRanked.get(2));
	        	factionwins_3.setText(Integer.toString(factionsNumWins.get(2)));
	        }
	        
	        StyledText faction_4 = new StyledText(shell, SWT.BORDER);
	        faction_4.setBounds(250, 370, 120, 29);
	        
	        StyledText factionwins_4 = new StyledText(shell, SWT.BORDER);
	        factionwins_4.setBounds(400, 370, 69, 29);
	        
	        if (factionsRanked.size() > 3) {
	        	faction_4.setText(factionsRanked.get(3));
	        	factionwins_4.setText(Integer.toString(factionsNumWins.get(3)));
	        }
	        
	        StyledText faction_5 = new StyledText(shell, SWT.BORDER);
	        faction_5.setBounds(250, 405, 120, 29);
	        
	        StyledText factionwins_5 = new StyledText(shell, SWT.BORDER);
	        factionwins_5.setBounds(400, 405, 69, 29);
	        
	        if (factionsRanked.size() > 4) {
	        	faction_5.setText(factionsRanked.get(4));
	        	factionwins_5.setText(Integer.toString(factionsNumWins.get(4)));
	        }
        }
    }

    /**
     * orders all factions by number of wins, most wins first
     */
    private void rankFactions() {
    	// Each pass scans all factions, picks the unranked one with the highest count in the
    	// winning-factions list, and appends it with that count. Because >= lets a later equal
    	// count replace an earlier one, ties go to the faction later in the array, and factions
    	// with 0 wins still qualify. E.g. factions [A, B, C] with wins [B, A, B] give counts A=1,
    	// B=2, C=0, ranked B(2), A(1), C(0).
    	String[] allFactions = boardgame.getFactions();
    	// Each pass appends exactly one entry, so the loop ends after allFactions.length passes.
    	while (factionsRanked.size() < allFactions.length) {
    		// Reset on every pass so each search starts again from zero.
    		String nextHighestFaction = "";
			int nextHighestWinCount = 0;
    		for (String faction : allFactions) {
    			int count = Collections.frequency(boardgame.getWinningFactions(), faction);
    			if (count >= nextHighestWinCount) {
    				// Factions that are already placed are skipped so each one is ranked only
    				// once.
    				if (!factionsRanked.contains(faction)) {
    					nextHighestWinCount = count;
        				nextHighestFaction = faction;
    				}
    			}
    		}
    		factionsRanked.add(nextHighestFaction);
    		factionsNumWins.add(nextHighestWinCount);
    	}
    }
}
