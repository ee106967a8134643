/*
 * Shows a form for a new board game and blocks until the form is closed. The Add Game button reads
 * the name, the player count, each checked tag and, when the factions box is checked, a
 * comma-separated faction list. It builds a BoardGame from these into newGame and closes the
 * shell. Callers read newGame and gameName after the constructor returns. Both keep their initial
 * null and "" if the window is closed without clicking the button.
 */
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class addNewGameWindow {

	protected Shell shell;
	private Text nameText;
	private Spinner spinner;
	private String playerColour;
	/**
	 * Stays null until Add Game is clicked.
	 */
	public BoardGame newGame;
	/**
	 * Holds every tag checkbox; the create handler adds the label text of each checked one as a
	 * tag, so a new tag box only needs adding here.
	 */
	private ArrayList<Button> tagButtons = new ArrayList<Button>();
	public String gameName = "";
	private Text factionList;
	Button btnCharacterfactions;

	/**
	 * Constructor of the window class.
	 */
	public addNewGameWindow() {
		// open runs the event loop, so the constructor does not return until the window is closed.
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
		// Dispatches events until the shell is disposed, and sleeps when the queue is empty.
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
		shell.setSize(500, 500);
		shell.setText("Add Game");

		CLabel lblGameName = new CLabel(shell, SWT.NONE);
		lblGameName.setBounds(39, 35, 119, 31);
		lblGameName.setText("Game Name");

		nameText = new Text(shell, SWT.BORDER);
		nameText.setBounds(176, 35, 173, 31);

		Button btnCreateGame = new Button(shell, SWT.NONE);
		btnCreateGame.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				gameName = nameText.getText();
				int numPlayers = spinner.getSelection();
				newGame = new BoardGame(gameName, numPlayers);
				// Tags are added in list order, which matches their order on screen.
				for(Button tag : tagButtons)
				{
					if(tag.getSelection())
					{
						newGame.addTag(tag.getText());
					}
				}
				// Reads the checkbox when the button is clicked, so text typed while the box was
				// checked is ignored if it has since been unchecked.
				if(btnCharacterfactions.getSelection())
				{
					addFactionListToGame(newGame);
				}
				
				// Closing disposes the shell, which ends the loop in open and hands control back
				// to the caller.
				shell.close();
			}
		});
		btnCreateGame.setBounds(315, 389, 127, 35);
		btnCreateGame.setText("Add Game");

		CLabel lblPlayers = new CLabel(shell, SWT.NONE);
		lblPlayers.setBounds(39, 72, 87, 31);
		lblPlayers.setText("# Players");

		spinner = new Spinner(shell, SWT.BORDER);
		spinner.setBounds(176, 72, 72, 31);

		CLabel lblGameTags = new CLabel(shell, SWT.NONE);
		lblGameTags.setBounds(39, 109, 100, 31);
		lblGameTags.setText("Game tags");

		Button btnDiceRolling = new Button(shell, SWT.CHECK);
		btnDiceRolling.setBounds(59, 146, 134, 25);
		btnDiceRolling.setText("Dice rolling");
		tagButtons.add(btnDiceRolling);

		Button btnWorkerPlacement = new Button(shell, SWT.CHECK);
		btnWorkerPlacement.setBounds(59, 177, 189, 25);
		btnWorkerPlacement.setText("Worker placement");
		tagButtons.add(btnWorkerPlacement);

		Button btnCardDrafting = new Button(shell, SWT.CHECK);
		btnCardDrafting.setBounds(59, 208, 134, 25);
		btnCardDrafting.setText("Card drafting");
		tagButtons.add(btnCardDrafting);

		Button btnCoop = new Button(shell, SWT.CHECK);
		btnCoop.setBounds(59, 239, 134, 25);
		btnCoop.setText("Coop");
		tagButtons.add(btnCoop);

		Button btnDeckBuilding = new Button(shell, SWT.CHECK);
		btnDeckBuilding.setBounds(59, 270, 134, 25);
		btnDeckBuilding.setText("Deck building");
		tagButtons.add(btnDeckBuilding);

		Button btnRpg = new Button(shell, SWT.CHECK);
		btnRpg.setBounds(59, 301, 134, 25);
		btnRpg.setText("RPG");
		tagButtons.add(btnRpg);

		Button btnBattles = new Button(shell, SWT.CHECK);
		btnBattles.setBounds(59, 332, 134, 25);
		btnBattles.setText("Battles");
		tagButtons.add(btnBattles);

		Button btnAreaControl = new Button(shell, SWT.CHECK);
		btnAreaControl.setBounds(59, 363, 134, 25);
		btnAreaControl.setText("Area control");
		tagButtons.add(btnAreaControl);

		btnCharacterfactions = new Button(shell, SWT.CHECK);
		btnCharacterfactions.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Keeps the faction text box visible only while the box is checked.
				factionList.setVisible(btnCharacterfactions.getSelection());
			}
		});
		btnCharacterfactions.setBounds(295, 115, 173, 25);
		btnCharacterfactions.setText("Character/Factions");
		
		factionList = new Text(shell, SWT.BORDER);
		factionList.setBounds(287, 146, 181, 237);
		factionList.setVisible(false);

	}
	
	/**
	 * Adds the list of factions/ characters
	 * @param newGame The game being created in this window
	 */	
	private void addFactionListToGame(BoardGame newGame)
	{
		// Spaces around the commas are kept, so "Elves, Orcs" gives "Elves" and " Orcs".
		String[] factions = factionList.getText().split(",");	//split at comma
		newGame.addFactions(factions);
		// The add-data window checks this flag to decide whether to show its winning-faction
		// combo.
		newGame.hasFactions = true;
	}	
}
