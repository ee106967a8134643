/*
 * Holds the record of one board game: its name and player limit, a play counter, the winner and
 * score of each recorded game in two parallel lists, tags, and optional faction data. Callers add
 * one winner with addWinner and one score with addWinningScore for each game, so index i of both
 * lists describes the same game. deleteLastGame and recalculateBestScore rely on that pairing. The
 * best score and its player are running fields that are updated on each add and rebuilt from the
 * lists after a delete.
 */
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Allows data storage of a boardgame
 */
public class BoardGame implements Serializable {  
    /**
     * Kept fixed so that objects serialized earlier still deserialize into this class.
     */
    private static final long serialVersionUID = 1L;
	
	private String name;
    private int max_players;
    private int num_times_played;
    private int best_score;
    /**
     * Stays empty, with best_score at 0, until a score above 0 is added.
     */
    private String best_score_player = "";
    private List<String> winningPlayersList = new ArrayList<>();
    private List<Integer> winningScore = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Must be set to true before addWinningFaction is called, because that method drops the
     * faction otherwise.
     */
    public boolean hasFactions = false;
    private String[] factions;
    private ArrayList<String> winningFactions = new ArrayList<String>();

    public BoardGame(String name, int max_players) {
        this.name = name;
        this.max_players = max_players;
    }

    public String getName() {
        return name;
    }

    public int getMaxPlayers() {
        return max_players;
    }

    public void setMaxPlayers(int n) {
        max_players = n;
    }
    
    public void addWinner(String name) {
        winningPlayersList.add(name);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this game's history.
     */
    public List<String> getWinnerList() {
        return winningPlayersList;
    }

    public void incrementNumPlayed() {
        num_times_played++;
    }

    public int numTimesPlayed() {

        return num_times_played;
    }

    public void addWinningScore(int score, String winner) {
        winningScore.add(score);
        // Only a strictly higher score replaces the record, so on a tie the earlier winner keeps
        // it, and scores of 0 or below never set it.
        if (score > best_score) {
            best_score = score;
            best_score_player = winner;
        }
    }

    public List<Integer> getWinningScoreList() {
        return winningScore;
    }

    public int getBestScore() {
        return best_score;
    }
    
    public String getBestScorePlayer() {
        return best_score_player;
    }
    
    public String getBestPlayer() {
        // Picks the name that appears most often in the winner list, and strict > sends a tie to
        // the name reached first; e.g. [X, Y, Y, X]: X counts 2 first, Y's 2 does not beat it, so
        // X wins. Returns an empty string when there are no winners.
        int max_count = 0;
        String bestPlayer = "";
        for (String player : winningPlayersList) {
            int count = Collections.frequency(winningPlayersList, player);
            if (count > max_count) {
                bestPlayer = player;
                max_count = count;
            }
        }
        return bestPlayer;
    }
    
    public void addTag(String tag) {
        tags.add(tag);
    }

    public List<String> getTags() {
        return tags;
    }
    /** 
     * deletes the last played game - including the last winner, the last score, the last winning faction 
     * and the previous high score if that was in the last game.
     */
    public void deleteLastGame() {
        if (num_times_played >0) { // only undo if at least one game was played
	        num_times_played--;
	        // Winner and score share the last index because each game appends to both lists.
	        int lastindex = winningPlayersList.size() - 1;
	        winningPlayersList.remove(lastindex);
	        winningScore.remove(lastindex);
	        // The deleted score may have been the best, so the record is rebuilt from the scores
	        // that remain.
	        recalculateBestScore();
	        if (hasFactions && winningFactions.size() > 0) {
	        	int lastFactionIndex = winningFactions.size() - 1;
	        	winningFactions.remove(lastFactionIndex);
	        }
        }
    }
    /**
     * recalculates best score since the previous max has been deleted
     */
    private void recalculateBestScore() {
        // Starting at 0 means that if every remaining score is 0 or less, the best resets to 0
        // with no player.
        int high_score = 0;
        String high_player = "";
        for (Integer score : winningScore) {
            if (score > high_score) {
                // indexOf returns the first equal score, which is the one being visited because
                // only a strictly higher value reaches this line, and that index maps it to its
                // winner.
                int index = winningScore.indexOf(score);
                high_score = score;
                high_player = winningPlayersList.get(index);
            }
        }
        best_score = high_score;
        best_score_player = high_player;
    }
    public String[] getFactions() {
    	return factions;
    }
    
    public void addFactions(String[] factionList) {
    	this.factions = factionList;
    }
    
    public void addWinningFaction(String faction) {
    	if (hasFactions) {
    		winningFactions.add(faction);
    	}
    }
    public ArrayList<String> getWinningFactions() {
    	return winningFactions;
    }
}
