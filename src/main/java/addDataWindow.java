import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Records one play. The constructor returns only after the window closes. After that, winGame,
 * winPlayer, winScore, gamePlayers and scores hold the result.
 */
public class addDataWindow {

	protected Shell shell;
	public String winPlayer, winGame;
	public int winScore;
	private ArrayList<Spinner> scoreSpinners= new ArrayList<Spinner>();
	public ArrayList<Integer> scores = new ArrayList<Integer>();
	public ArrayList<String> gamePlayers = new ArrayList<String>();
	private ArrayList<Button> gamePlayersButtons = new ArrayList<Button>();
	private ArrayList<Player> allPlayers;
	private ArrayList<BoardGame> boardgames;
	private BoardGame gameSelected; 
	Combo factions;
	CLabel lblWinningFaction;
	FileWriter filewriter;
	private Text date;
	private int windowX = 500;
	private int windowY = 500;

	/**
	 * Constructor of the window class.
	 * @param players The list of the players that have been already added
	 * @param boardgames The list of the boardgames that have been already added
	 */
	public addDataWindow(ArrayList<Player> players, ArrayList<BoardGame> boardgames) {
		this.allPlayers = players;
		this.boardgames = boardgames;
		// open() runs the event loop until the shell is disposed, so this call blocks.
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

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		// Height grows 35 px per player past 7 and shrinks below 7, matching the row spacing.
		// Example: 9 players gives 500 + 2*35 = 570.
		int windowExtraY = allPlayers.size() - 7;
		windowY += windowExtraY * 35;
		shell.setSize(windowX, windowY);
		shell.setText("Add Data");

		Combo gamesList = new Combo(shell, SWT.NONE);
		gamesList.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int gameSelectedIndex = gamesList.getSelectionIndex();
				// Combo indexes match boardgames because the names are added in list order below.
				gameSelected = boardgames.get(gameSelectedIndex);
				lblWinningFaction.setVisible(false);	//shown again, with the game's own factions, for a game with factions
				factions.setVisible(false);
				// Clears the factions of the game picked before, so they do not pile up when the
				// choice changes.
				factions.removeAll();
				if(gameSelected.hasFactions)
				{
					addWinningFaction(gameSelected);
				}
			}
		});
		gamesList.setBounds(133, 21, 104, 33);
		for(BoardGame game : boardgames)
		{
			gamesList.add(game.getName());
		}
		
		CLabel lblGamePlayed = new CLabel(shell, SWT.NONE);
		lblGamePlayed.setBounds(10, 21, 117, 31);
		lblGamePlayed.setText("Game Played");

		CLabel lblScore = new CLabel(shell, SWT.NONE);
		lblScore.setBounds(254, 166, 50, 31);
		lblScore.setText("Score");

		Button btnAddData = new Button(shell, SWT.NONE);
		btnAddData.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				if(gameSelected == null)	//no game chosen: nothing is recorded
				{
					return;
				}
				winGame = gamesList.getText();
				winPlayer = "";
				winScore = 0;
				for(Button button : gamePlayersButtons)
				{
					if(button.getSelection())
					{	
						gamePlayers.add(button.getText());	//Gets the names of those who are playing in the game
						// The checkbox and its spinner are added in the same loop pass, so the
						// same index pairs them.
						int index = gamePlayersButtons.indexOf(button);
						int score = scoreSpinners.get(index).getSelection();
						scores.add(score); //adds the score of the player playing becuase the two arrays are paired

						// With the strict >, the first listed player keeps a tied top score. If
						// every score is 0, winPlayer stays "".
						if(score > winScore)	//TODO - potential for draw condition here, need to handle differently for this
						{
							winScore = score;
							winPlayer = button.getText();
						}
					}
				}
				String winningFaction = factions.getText();
				gameSelected.addWinningFaction(winningFaction);
				outputGameScores();
				shell.close();
			}

		});
		btnAddData.setBounds(339, 19, 105, 35);
		btnAddData.setText("Add Data");

		CLabel lblPlayers = new CLabel(shell, SWT.NONE);
		lblPlayers.setBounds(36, 201, 87, 31);
		lblPlayers.setText("Players");

		factions = new Combo(shell, SWT.NONE);//Gets the factions/chars of the game
		factions.setBounds(197, 127, 104, 33);
		factions.setVisible(false);
		lblWinningFaction = new CLabel(shell, SWT.NONE);
		lblWinningFaction.setBounds(10, 127, 171, 33);
		lblWinningFaction.setText("Winning char/faction");
		lblWinningFaction.setVisible(false);
		Label lblDate = new Label(shell, SWT.NONE);
		lblDate.setBounds(24, 70, 81, 25);
		lblDate.setText("Date");
		
		date = new Text(shell, SWT.BORDER);
		// This runs on every focus gain, not only the first one.
		date.addFocusListener(new FocusAdapter() {	//Clear the placeholder text when the field gets focus
			@Override
			public void focusGained(FocusEvent e) {
				date.setText("");
			}
		});
		date.setBounds(131, 70, 106, 31);
		date.setText("dd/mm/yy");

		int buttonPosY = 200;
		for(Player player : allPlayers)
		{
			Button btnplayerselect = new Button(shell, SWT.CHECK);
			btnplayerselect.setBounds(150, buttonPosY, 80, 30);
			btnplayerselect.setText(player.getName());
			gamePlayersButtons.add(btnplayerselect);

			Spinner playerScoreSpinner = new Spinner(shell, SWT.BORDER);
			playerScoreSpinner.setBounds(250, buttonPosY, 100, 30);
			// The spinner minimum stays at SWT's default of 0, so scores range from 0 to 1000.
			playerScoreSpinner.setMaximum(1000);
			scoreSpinners.add(playerScoreSpinner);
			
			buttonPosY+=35;
		}

	}
	
	/**
	 * Adds the list of factions/ characters
	 * @param game The selected game from the list of previously added ones
	 */
	private void addWinningFaction(BoardGame game)
	{
		lblWinningFaction.setVisible(true);
		factions.setVisible(true);
		for(String faction : game.getFactions())
		{
			factions.add(faction);	//adds to the combo list of the factions
		}
	}
	
		
	/**
	 * gamescores output for .csv file that holds informations for which games have been played, on what date, the players participated and their points
	 */
	private void outputGameScores()
	{
		try
		{
			// Append mode adds one row per play, like "Game,dd/mm/yy,P1,10,P2,7". Values are not
			// quoted, so a comma inside a name shifts the columns.
			filewriter = new FileWriter("gamescores.csv", true);
			filewriter.write(winGame);
			filewriter.append(",");
			filewriter.write(date.getText());

			for(int i = 0; i < gamePlayers.size(); i++)
	        {
				filewriter.append(",");
				filewriter.write(gamePlayers.get(i));
				filewriter.append(",");
				filewriter.write(scores.get(i).toString());
	        }
			filewriter.append("\n");
		}	
		catch(Exception e)
		{
			// The error is only printed, so the window still closes and the in-memory results stay
			// set.
			System.out.println("Problem with CSV filewriting");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// filewriter is null here only if opening the file failed.
				if (filewriter != null)
				{
					filewriter.flush();
					filewriter.close();
				}
			}
			catch (IOException e)
			{
				System.out.println("Error closing filewriter");
				e.printStackTrace();
			}
		}
	}
}
