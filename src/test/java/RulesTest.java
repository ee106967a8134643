/*
 * Checks Player and BoardGame directly, recording results through helpers that call their methods
 * in the order the Add Data step uses. Player points are scaled so the winning score counts as 100
 * and deleting games restores totals from the kept list; BoardGame recomputes its best score and
 * winners when its last game is removed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules of Player and BoardGame that the windows rest on.
 */
class RulesTest {

	/** Records a game for the player in the order HomeScreen.addData does; the winner's score is the winning score. */
	static void played(Player player, String game, int score, int winningScore) {
		// The win is recorded before the game is counted, matching the order the program uses.
		if (score == winningScore) {
			player.addWin(game);
		}
		player.addGamePlayed(game);
		player.incrementGamesPlayed();
		player.addPoints(score, winningScore);
	}

	static void won(BoardGame game, String winner, int score, String faction) {
		game.addWinner(winner);
		game.incrementNumPlayed();
		game.addWinningScore(score, winner);
		game.addWinningFaction(faction);
	}

	@Test
	void playerPointsAreScaledToTheWinnersHundredAndDeletingRestoresThemFromTheLists() {
		Player ann = new Player("Ann", "Root", "Red");
		// 33 of a winning 70 counts as 47, so the scaled value loses its fraction; 70 of 70 adds
		// 100, making 147, and 10 of 30 adds 33, making 180, an average of 60.
		played(ann, "Root", 33, 70);
		played(ann, "Root", 70, 70);
		played(ann, "Catan", 10, 30);
		assertEquals(List.of(47.0, 147.0, 180.0), ann.getTotalPointsList());
		assertEquals(60.0, ann.getAvgPoints());

		// The flag tells whether the removed game was a win: the Catan loss takes false and the
		// Root win before it takes true.
		ann.deleteLastGame(false);
		assertEquals(List.of(2, 1, 147.0, 73.5, List.of("Root", "Root")),
				List.of(ann.getNumGamesPlayed(), ann.gamesWon(), ann.getTotalPoints(), ann.getAvgPoints(), ann.getGamesPlayed()));
		ann.deleteLastGame(true);
		assertEquals(List.of(1, 0, 47.0, List.of()), List.of(ann.getNumGamesPlayed(), ann.gamesWon(), ann.getTotalPoints(), ann.gamesWonList()));

		// the first game: nothing before it to restore
		ann.deleteLastGame(false);
		// Once no games remain, points, average and the totals list all come back empty.
		assertEquals(List.of(0, 0.0, 0.0, List.of()), List.of(ann.getNumGamesPlayed(), ann.getTotalPoints(), ann.getAvgPoints(), ann.getTotalPointsList()));
		// no game left: nothing is undone
		ann.deleteLastGame(true);
		assertEquals(0, ann.gamesWon());
	}

	@Test
	void boardGameDeleteLastGameRecalculatesTheBestScoreAndDropsTheLastWinningFaction() {
		BoardGame root = new BoardGame("Root", 4);
		root.addFactions(new String[] {"Cats", "Birds"});
		root.hasFactions = true;
		// Deleting from a game never played leaves the count at 0.
		root.deleteLastGame();
		assertEquals(0, root.numTimesPlayed());

		won(root, "Ann", 60, "Cats");
		won(root, "Bob", 60, "Birds");
		won(root, "Bob", 90, "Birds");
		// After the deletion the tie at 60 goes to Ann, the first to reach it, and only the last
		// winning faction is dropped.
		assertEquals(List.of(90, "Bob"), List.of(root.getBestScore(), root.getBestScorePlayer()));
		root.deleteLastGame();
		assertEquals(List.of(2, 60, "Ann", List.of("Ann", "Bob"), List.of(60, 60), List.of("Cats", "Birds")),
				List.of(root.numTimesPlayed(), root.getBestScore(), root.getBestScorePlayer(), root.getWinnerList(),
						root.getWinningScoreList(), root.getWinningFactions()));
	}

	@Test
	void bestPlayerAndBestGameAreTheMostFrequentWinners() {
		BoardGame root = new BoardGame("Root", 4);
		// With no winners recorded the best player is the empty string; Bob, with two of four
		// wins, becomes best.
		assertEquals("", root.getBestPlayer());
		for (String winner : new String[] {"Ann", "Bob", "Cid", "Bob"}) {
			root.addWinner(winner);
		}
		assertEquals("Bob", root.getBestPlayer());

		Player ann = new Player("Ann", "Root", "Red");
		assertEquals("", ann.bestGame());
		for (String game : new String[] {"Catan", "Root", "Root"}) {
			ann.addWin(game);
		}
		assertEquals("Root", ann.bestGame());
	}
}
