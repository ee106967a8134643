/*
 * Shows a form for a new player and blocks until it is closed. Each colour radio button stores its
 * own label as the chosen colour when the mouse is released on it. Create Player builds a Player
 * from the name, favourite game and that colour, stores it in newPlayer and closes the shell.
 * Callers read newPlayer and playerName after the constructor returns.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class addNewPlayerWindow {

	protected Shell shell;
	private Text nameText;
	private Text favGameText;
	/**
	 * Stays "" until a colour button is clicked, so a player created without choosing one gets an
	 * empty colour.
	 */
	private String playerColour = "";
	/**
	 * Stays null if the window is closed without clicking Create Player.
	 */
	public Player newPlayer;
	public String playerName = "";

	/**
	 * Constructor of the window class.
	 */
	public addNewPlayerWindow() {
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
		shell.setText("Add Player");

		CLabel lblPlayerName = new CLabel(shell, SWT.NONE);
		lblPlayerName.setBounds(39, 35, 119, 31);
		lblPlayerName.setText("Player Name");

		nameText = new Text(shell, SWT.BORDER);
		nameText.setBounds(176, 35, 173, 31);

		favGameText = new Text(shell, SWT.BORDER);
		favGameText.setBounds(176, 98, 173, 31);

		CLabel lblFavGame = new CLabel(shell, SWT.NONE);
		lblFavGame.setBounds(39, 98, 87, 31);
		lblFavGame.setText("Fav. Game");

		CLabel lblMeepleColour = new CLabel(shell, SWT.NONE);
		lblMeepleColour.setBounds(10, 154, 148, 31);
		lblMeepleColour.setText("Meeple Colour");

		Button btnRed = new Button(shell, SWT.RADIO);
		btnRed.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The stored colour is the button's label text, so renaming a label changes the
				// value saved on the player.
				playerColour = btnRed.getText();
			}
		});
		btnRed.setBounds(176, 160, 133, 25);
		btnRed.setText("Red");

		Button btnBlue = new Button(shell, SWT.RADIO);
		btnBlue.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerColour = btnBlue.getText();
			}
		});
		btnBlue.setBounds(176, 203, 133, 25);
		btnBlue.setText("Blue");

		Button btnGreen = new Button(shell, SWT.RADIO);
		btnGreen.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerColour = btnGreen.getText();
			}
		});
		btnGreen.setBounds(176, 244, 133, 25);
		btnGreen.setText("Green");

		Button btnYellow = new Button(shell, SWT.RADIO);
		btnYellow.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerColour = btnYellow.getText();
			}
		});
		btnYellow.setBounds(176, 292, 133, 25);
		btnYellow.setText("Yellow");

		Button btnGrey = new Button(shell, SWT.RADIO);
		btnGrey.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerColour = btnGrey.getText();
			}
		});
		btnGrey.setBounds(176, 341, 133, 25);
		btnGrey.setText("Grey");

		Button btnBlack = new Button(shell, SWT.RADIO);
		btnBlack.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerColour = btnBlack.getText();
			}
		});
		btnBlack.setBounds(176, 389, 133, 25);
		btnBlack.setText("Black");

		Button btnCreatePlayer = new Button(shell, SWT.NONE);
		btnCreatePlayer.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				playerName = nameText.getText();
				String playerFavGame = favGameText.getText();
				// All three values are read at click time, so the last colour clicked before this
				// is the one used.
				newPlayer = new Player(playerName, playerFavGame, playerColour);
				// Disposing the shell ends the loop in open, and the constructor returns with
				// newPlayer set.
				shell.close();
			}
		});
		btnCreatePlayer.setBounds(315, 389, 127, 35);
		btnCreatePlayer.setText("Create Player");

	}
}
