/*
 * Shows an auto-save checkbox next to a minutes field. The field is enabled only while the box is
 * ticked, whether the user clicks the box (itemStateChanged) or the code calls setAutoSave.
 */
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class GeneralPanel 	extends Panel 
					implements ItemListener {
	
	protected Checkbox autosave = new Checkbox("Auto save");
	protected TextField minutes = new TextField("5", 5);

	public GeneralPanel() {
		super();
		setLayout(new FlowLayout());
		add(autosave);
		autosave.addItemListener(this);
		add(new Label("every"));
		add(minutes);
		// Starts disabled to match the checkbox, which starts unticked.
		minutes.setEnabled(false);
		add(new Label("minute(s)"));
	}
	public void itemStateChanged(ItemEvent e) {
		minutes.setEnabled(autosave.getState());
	}
	
	public Boolean getAutoSave() {
		return new Boolean(autosave.getState());
	}
	public void setAutoSave(Boolean state) {
		boolean tmp = state.booleanValue();
		autosave.setState(tmp);
		minutes.setEnabled(tmp);
	}
	public Integer getMinutes() throws NumberFormatException {
		// Parses the field text as a decimal integer. Empty or non-numeric text, such as "five" or
		// "", throws NumberFormatException to the caller.
		return new Integer(minutes.getText());
	}
	public void setMinutes(int minutes) {
		this.minutes.setText(new Integer(minutes).toString());
	}
	public void setMinutes(Integer minutes) {
		this.minutes.setText(minutes.toString());
	}
}
