/*
 * Holds one player's league record: profile fields, games played and won, a win streak, and
 * per-game snapshots of total points, average points and win percentage. The code relies on this
 * order for each game: incrementGamesPlayed and addGamePlayed, then any addWin, then addPoints,
 * which appends one entry to each snapshot list. deleteLastGame undoes the latest game by dropping
 * those entries and restoring the previous totals. The class is Serializable, so whole Player
 * objects can be written out and read back.
 */
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Player implements Serializable{
	private static final long serialVersionUID = 1L; //serial number for serialisable for receiving objects data structures in
	
    private double total_points;
    private double avg_points_per_game;
    private String name, favGame, meepleColour;
    private int wins, num_games_played;
    private List<String> gamesPlayed = new ArrayList<String>();
    private List<String> gamesWonList = new ArrayList<String>();
    private int winStreak = 0;
    /**
     * One entry per recorded game, appended by addPoints, so index i holds the values after game
     * i+1.
     */
    private ArrayList<Double> totalPointsList = new ArrayList<>();
    private ArrayList<Double> avgPointsList = new ArrayList<>();
    private ArrayList<Double> winPercentList = new ArrayList<>();

    //Constructor
    public Player(String name, String favGame, String colour){
    	this.name = name;
    	this.favGame = favGame;
    	this.meepleColour = colour;
    }
    
    public String getName() {
    	return name;
    }
    
    public void setName(String name) {
    	this.name = name;
    }
   
    public String getFavGame() {
    	return favGame;
    }
    
    public void setFavGame(String name) {
    	this.favGame = name;
    }

    public String getMeepleColour() {
    	return meepleColour;
    }
    
    public void setMeepleColour(String colour) {
    	this.meepleColour = colour;
    }
    
    public void incrementGamesPlayed() {
    	num_games_played++;
    }
    
    public int getNumGamesPlayed() {
    	return num_games_played;
    }
    
    public void addGamePlayed(String game) {
    	gamesPlayed.add(game);
    }

	public List<String> getGamesPlayed() {
		return gamesPlayed;
	}
    
    public void addWin(String game) {
    	wins++;
    	gamesWonList.add(game);
    	winStreak++;
    }

    public int gamesWon() {
    	return wins;
    }
    
    public double winPercentage() {
    	// The cast applies to 100, so the division is done in double: 3 wins in 4 games gives
    	// 75.0.
    	return num_games_played == 0 ? 0 : (double) 100*wins / num_games_played;
    }

    /**
     * Counts each won game across the whole list, and a strict greater-than keeps the first game
     * to reach the top count. ["A","B","B"] gives "B", ["A","B"] gives "A", and no wins gives "".
     */
    public String bestGame() {
        int max_count = 0;
        String bestGame = "";

        for (String game : gamesWonList) {
            int count = Collections.frequency(gamesWonList, game);
            if (count > max_count) {
                bestGame = game;
                max_count = count;
            }
        }

        return bestGame;
    }

    public List<String> gamesWonList() {
    	// Returns the live list, so changes made by the caller alter this player's record.
    	return gamesWonList;
    }
    
    public void addPoints(Integer score, int winningScore) {
    	//truncate the winning score to a max of 100 (as if previous games in league were out of 100 (for example))
    	//Note that this truncates the decimal count to an Integer -> opt: add a new column to store full value
    	//a play where everyone scored 0 adds no points
    	total_points = total_points + (winningScore == 0 ? 0 : score * 100 / winningScore);
    	// Divides by the game count, so incrementGamesPlayed must already have run for this game.
    	avg_points_per_game = total_points / num_games_played;
    	
    	totalPointsList.add(total_points);
    	avgPointsList.add(avg_points_per_game);
    	// Captures the win percentage at this moment, so it includes an addWin only if that call
    	// came first.
    	winPercentList.add(winPercentage());
    }
    
    public double getTotalPoints() {
    	return total_points;
    }
    
    public double getAvgPoints() {
    	return avg_points_per_game;
    }

    public void deleteLastGame(boolean winner) {
        if (num_games_played > 0) {
            // Uses the length of gamesPlayed as the index into the three snapshot lists, so all
            // four lists must have equal length.
            int lastgameindex = gamesPlayed.size() - 1;
            gamesPlayed.remove(lastgameindex);

            //Update previous total/avg points in lists for stats
            totalPointsList.remove(lastgameindex);
            avgPointsList.remove(lastgameindex);
            winPercentList.remove(lastgameindex);

            if (num_games_played > 1) {
                // With 3 games the index is 2, so after removing entry 2 the totals come back from
                // entry 1.
                total_points = totalPointsList.get(lastgameindex - 1);
                avg_points_per_game = avgPointsList.get(lastgameindex - 1);
            } else {
                total_points = 0;
                avg_points_per_game = 0;
            }

            num_games_played--;

            // The caller must say whether the deleted game was a win, because nothing here records
            // which games were won.
            if (winner) {
                wins--;
                winStreak--;
                int gamesWonIndex = gamesWonList.size() - 1;
                gamesWonList.remove(gamesWonIndex);
            }
        }
    }

    public ArrayList<Double> getTotalPointsList() {
    	return totalPointsList;
    }

    public ArrayList<Double> getAvgPointsList() {
    	return avgPointsList;
    }

    public ArrayList<Double> getWinPercentList() {
    	return winPercentList;
    }

    public double getPreviousTotalPoints() {
    	// Second-to-last entry is the value before the latest game; with fewer than two entries
    	// this returns 0.
    	int previousIndex = this.getTotalPointsList().size() - 2;
    	if (previousIndex >= 0) {
    		return getTotalPointsList().get(previousIndex);
    	} else {
    		return 0;
    	}
    }

    public double getPreviousAvgPoints() {
    	int previousIndex = this.getAvgPointsList().size() - 2;
    	if (previousIndex >= 0) {
    		return getAvgPointsList().get(previousIndex);
    	} else {
    		return 0;
    	}
    }

    public double getPreviousWinPercent() {
    	int previousIndex = this.getWinPercentList().size() - 2;
    	if (previousIndex >= 0) {
    		return getWinPercentList().get(previousIndex);
    	} else {
    		return 0;
    	}
    }

    public int getStreak() {
		return winStreak;
	}
	
	public void resetStreak() {
		winStreak = 0;
	}
}
