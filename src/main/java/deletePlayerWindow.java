/*
 * Lets the user pick one player by name and removes that player from the list passed in, the same
 * list object the caller holds. The combo is filled in list order, so its selection index is the
 * player's index in that list.
 */
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class deletePlayerWindow {

	protected Shell shell;
	private ArrayList<Player> players;
	/**
	 * Stays -1 until a name is picked; if nothing is ever picked, Delete only closes the window.
	 */
	private int playerSelectedIndex = -1;

	/**
	 * Create and open the window.
	 * 
	 */

	public deletePlayerWindow(ArrayList<Player> players) {
		this.players = players;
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
		shell.setSize(374, 181);
		shell.setText("Delete Player");
		
		Label lblPlayerToDelete = new Label(shell, SWT.NONE);
		lblPlayerToDelete.setBounds(33, 29, 121, 25);
		lblPlayerToDelete.setText("Player to delete");
		
		Combo combo = new Combo(shell, SWT.NONE);
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Updated on every selection, so the last pick made before Delete is the one
				// removed.
				playerSelectedIndex = combo.getSelectionIndex();
			}
		});
		combo.setBounds(184, 26, 165, 33);
		
		for (Player player: players){
			combo.add(player.getName());
		}
		
		Button btnDelete = new Button(shell, SWT.NONE);
		btnDelete.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				
				if (playerSelectedIndex >= 0) {
					// Removal is by position and closes the window right after, so at most one
					// player is removed per window.
					players.remove(playerSelectedIndex);
				}
				shell.close();
			}
		});
		btnDelete.setBounds(33, 76, 105, 35);
		btnDelete.setText("Delete");

	}

}
