/*
 * Lays out the registration form in four grid rows: a name label, the name field, a serial label,
 * and one row holding the user serial and product serial fields with a dash between them. The
 * accessors pass raw field text in and out without trimming or checking, so callers receive
 * exactly what was typed.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class RegisterPanel extends Panel
{
	protected TextField userName, userSerial, productSerial;

	public RegisterPanel()
	{
		setLayout(new GridLayout(4,1));

		Label tmpLabel;
		Panel registerApp;

		tmpLabel = new Label("Name:", Label.LEFT);
		add(tmpLabel);
		userName = new TextField();
		add(userName);
		tmpLabel = new Label("Serial Number:", Label.LEFT);
		registerApp = new Panel();
		registerApp.setLayout(new FlowLayout());
		add(tmpLabel);
		userSerial = new TextField(25);
		registerApp.add(userSerial);
		tmpLabel = new Label("-", Label.CENTER);
		registerApp.add(tmpLabel);
		productSerial = new TextField(25);
		registerApp.add(productSerial);
		add(registerApp);
	}

	public String getUserName()
	{
		return userName.getText();
	}

	public void setUserName(String data)
	{
		userName.setText(data);
	}

	public String getUserSerial()
	{
		return userSerial.getText();
	}

	public void setUserSerial(String data)
	{
		userSerial.setText(data);
	}

	public String getProductSerial()
	{
		return productSerial.getText();
	}

	public void setProductSerial(String data)
	{
		productSerial.setText(data);
	}
}
