/*
 * Shows three side-by-side rankings of the given players, by total points, average points per game
 * and win percentage. Each entry has an arrow comparing the player's place now with the place they
 * held by the matching previous figures. The constructor stores the player list and opens the
 * window, then blocks in the event loop until the window is disposed. createContents must call
 * getPreviousRankingData before the three ranking methods, because their arrow helpers look
 * players up in the old rank lists it fills. Each ranking uses the same repeated selection: every
 * pass takes the unranked player with the highest value and appends one display line.
 */
import java.util.ArrayList;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class dataRankingWindow {

	protected Shell shell;
	private ArrayList<Player> players;
	private ArrayList<String> oldPlayerRankingData;
	private String[] newPlayerRankingData;
	/**
	 * Player names in current rank order, first place at index 0, each filled by its matching
	 * ranking method.
	 */
	ArrayList<String> totalPointRankList;
	ArrayList<String> avgPointRankList;
	ArrayList<String> winPercentRankList;
	/**
	 * Names in order of each player's previous figures, filled by getPreviousRankingData; a name's
	 * index here is the zero-based old rank that the arrows compare against.
	 */
	ArrayList<String> oldTotalPointRankList;
	ArrayList<String> oldAvgPointRankList;
	ArrayList<String> oldWinPercentRankList;

	/**
	 * Create and open the rankings window.
	 * @param players
	 */

	public dataRankingWindow(ArrayList<Player> players) {
		this.players = players;
		open();
	}
	/**
	 * Runs the SWT event loop on the default display, so this call, and the constructor that makes
	 * it, returns only after the window is closed.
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

	/**
	 * Create contents of the window.
	 */

	protected void createContents() {
		shell = new Shell();
		shell.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
			}
		});
		shell.setSize(1000, 500);
		shell.setText("Rankings");
		
		CLabel lblTotalPointsRanking = new CLabel(shell, SWT.NONE);
		lblTotalPointsRanking.setBounds(91, 22, 190, 31);
		lblTotalPointsRanking.setText("Total Points Ranking");
		
		CLabel lblAvgPerGame = new CLabel(shell, SWT.NONE);
		lblAvgPerGame.setBounds(395, 22, 212, 31);
		lblAvgPerGame.setText("Avg. per game Ranking");
		
		CLabel lblWinRanking = new CLabel(shell, SWT.NONE);
		lblWinRanking.setBounds(760, 22, 162, 31);
		lblWinRanking.setText("Win % Ranking");
		

		// Must run before the lists are filled, because compareRankTotal, compareRankAvg and
		// compareRankWin read the old lists this builds.
		getPreviousRankingData();
		ListViewer totalPointRanking = new ListViewer(shell, SWT.BORDER | SWT.V_SCROLL);
		List tpRank = totalPointRanking.getList();
		tpRank.setBounds(74, 59, 207, 280);
		totalPointRanking(totalPointRanking);

        
        ListViewer avgPointRanking = new ListViewer(shell, SWT.BORDER | SWT.V_SCROLL);
        List avgRank = avgPointRanking.getList();
        avgRank.setBounds(395, 58, 207, 279);
        avgPointRanking(avgPointRanking);
        
		ListViewer winPercentRanking = new ListViewer(shell, SWT.BORDER | SWT.V_SCROLL);
		List winRank = winPercentRanking.getList();
		winRank.setBounds(715, 59, 207, 279);
		winPercentRanking(winPercentRanking);
		
		
	}

	/**
	 * Adds one line per player, such as "1. name:  12.50  --" followed by a newline. The
	 * comparison is a strict greater-than, so on a tie the player who comes earlier in players
	 * takes the higher place.
	 */
	private void totalPointRanking(ListViewer list){
		
		totalPointRankList = new ArrayList<String>();
		int rank = 1;
		String highestPlayer;
		
		// Each pass picks the highest-scoring player not yet ranked
		while (totalPointRankList.size() < players.size()){
			double highestScore = -1; // below every score, so players at 0 are ranked too
			highestPlayer = "";
			for (Player player : players){
				if (!totalPointRankList.contains(player.getName()) && (player.getTotalPoints() > highestScore)){
					highestScore = player.getTotalPoints();
					highestPlayer = player.getName();
				}
			}
			totalPointRankList.add(highestPlayer);
			String item = "";
			item += Integer.toString(rank);
			item += ". ";
			item += highestPlayer;
			item += ":  ";
			item += String.format("%.2f", highestScore);
			// rank is one-based for display while the old lists are zero-based, so rank 1 is
			// compared against old index 0.
			item += "  " + compareRankTotal(highestPlayer, rank - 1);
			item += "\n";
			list.add(item);
			rank += 1;
		}

	}
	
	/**
	 * Same selection as totalPointRanking, keyed on average points per game.
	 */
	private void avgPointRanking(ListViewer list){
		avgPointRankList = new ArrayList<String>();
		int rank = 1;
		String highestPlayer;
		
		while (avgPointRankList.size() < players.size()){
			double highestScore = -1;
			highestPlayer = "";
	
			for (Player player : players){
				if (!avgPointRankList.contains(player.getName()) && (player.getAvgPoints() > highestScore)){
					highestScore = player.getAvgPoints();
					highestPlayer = player.getName();
				}
			}
			avgPointRankList.add(highestPlayer);
			String item = "";
			item += Integer.toString(rank);
			item += ". ";
			item += highestPlayer;
			item += ":  ";
			item += String.format("%.2f", highestScore);
			item += "  " + compareRankAvg(highestPlayer, rank - 1);
			item += "\n";
			
			list.add(item);
			rank += 1;
		}
	}
	
	/**
	 * Same selection, keyed on winPercentage(); the value is printed with two decimals and no
	 * percent sign.
	 */
	private void winPercentRanking(ListViewer list){
		winPercentRankList = new ArrayList<String>();
		int rank = 1;
		String highestPlayer;
		
		while (winPercentRankList.size() < players.size()){
			double highestScore = -1;
			highestPlayer = "";
			for (Player player : players){
				if (!winPercentRankList.contains(player.getName()) && (player.winPercentage() > highestScore)){
					highestScore = player.winPercentage();
					highestPlayer = player.getName();
				}
			}
			winPercentRankList.add(highestPlayer);
			String item = "";
			item += Integer.toString(rank);
			item += ". ";
			item += highestPlayer;
			item += ":  ";
			item += String.format("%.2f", highestScore);
			item += "  " + compareRankWin(highestPlayer, rank - 1);
			item += "\n";
	
			list.add(item);
			rank += 1;
		}

	}
	
	/**
	 * Builds the three old orderings together. Each pass scans every player once and picks the top
	 * unranked name for each figure, so all three lists grow by one per pass. Checking only the
	 * total list's size therefore ends the loop for all of them.
	 */
	private void getPreviousRankingData(){
		oldTotalPointRankList = new ArrayList<String>();
		oldAvgPointRankList = new ArrayList<String>();
		oldWinPercentRankList = new ArrayList<String>();
		
		while (oldTotalPointRankList.size() < players.size()){
			
			double highestTotal = -1;
			String highestTotalPlayer = "";
			double highestAvg = -1;
			String highestAvgPlayer = "";
			double highestWin = -1;
			String highestWinPlayer = "";
			
			for (Player player: players){
				String name = player.getName();
				double previousTotalPoints = player.getPreviousTotalPoints();
				System.out.println(previousTotalPoints);
				double previousAvgPoints = player.getPreviousAvgPoints();
				double previousWinPercent = player.getPreviousWinPercent();
				
				if (previousTotalPoints > highestTotal && !oldTotalPointRankList.contains(name)){
					highestTotal = previousTotalPoints;
					highestTotalPlayer = name;
				}
				if (previousAvgPoints > highestAvg && !oldAvgPointRankList.contains(name)){
					highestAvg = previousAvgPoints;
					highestAvgPlayer = name;
				}
				if (previousWinPercent > highestWin && !oldWinPercentRankList.contains(name)){
					highestWin = previousWinPercent;
					highestWinPlayer = name;
				}
			}
			oldTotalPointRankList.add(highestTotalPlayer);
			System.out.println(highestTotalPlayer);
			oldAvgPointRankList.add(highestAvgPlayer);
			oldWinPercentRankList.add(highestWinPlayer);
		
		}
		
		
		
	}
	// Returns an arrow showing whether the player moved up, down or stayed
	private String compareRankTotal(String player, int new_rank){
		// A player missing from the old list counts as last, at players.size() - 1. With four
		// players, new_rank 1 against old index 3 gives the up arrow /\, new_rank 3 against old
		// index 1 gives the down arrow \/, and equal ranks give --.
		int old_rank = oldTotalPointRankList.indexOf(player);
		if (old_rank == -1){
			old_rank = players.size() - 1 ;
		}
		
		if (new_rank < old_rank){
			return "/\\";
		}
		else if (new_rank > old_rank){
			return "\\/";
		}
		else {
			return "--";
		}
	}
	/**
	 * Same comparison as compareRankTotal, against the old average-points order.
	 */
	private String compareRankAvg(String player, int new_rank){
		int old_rank = oldAvgPointRankList.indexOf(player);
		if (old_rank == -1){
			old_rank = players.size() - 1;
		}
		
		if (new_rank < old_rank){
			return "/\\";
		}
		else if (new_rank > old_rank){
			return "\\/";
		}
		else {
			return "--";
		}
	}

	private String compareRankWin(String player, int new_rank){
		
		// Same comparison, against the old win-percentage order.
		int old_rank = oldWinPercentRankList.indexOf(player);
		if (old_rank == -1){
			old_rank = players.size() - 1;
		}
		if (new_rank < old_rank){
			return "/\\";
		}
		else if (new_rank > old_rank){
			return "\\/";
		}
		else {
			return "--";
		}
	}

}
