/*
 * Builds the installer's main window, a fixed-size frame whose background-image panel holds a
 * scrollable HTML text pane and five image buttons. Each button's action command equals its image
 * name, and actionPerformed maps that string to a Command constant, passes it to a Commands
 * instance created with the HTML Parser, and shows the returned text in the pane. The
 * constructor's order matters: the image is loaded, the panel is built, the children are placed at
 * absolute positions, and only then is the panel installed as the content pane. The certificate
 * button first gathers a file and a password through dialogs and attaches them to its command.
 */
package org.ralrevan.install;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.ralrevan.install.util.Command;
import org.ralrevan.install.util.Parser;

public class ViewFrame extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	private ImagePanel contentPane;
	private JTextPane display;
	
	private JScrollPane jp;
	private Commands action;
	private Image bgImag;
	
	/**
	 * The action command is set to the image name, and actionPerformed dispatches on these exact
	 * strings. Both name.png and name_p.png must exist under /org/ralrevan/res.
	 */
	private JButton makeButton(String name) {
		JButton button = new JButton("", new ImageIcon(getClass().getResource("/org/ralrevan/res/" + name + ".png")));
        button.setPressedIcon(new ImageIcon(getClass().getResource("/org/ralrevan/res/" + name + "_p.png")));
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setOpaque(true);
        button.setActionCommand(name);
        button.addActionListener(this);
        return button;
	}
	
	public void loadBGImg() {
        // The image is cached in the field, so later calls reuse it and never load it again.
        if(bgImag == null) {
        	bgImag = createImageIcon("/org/ralrevan/res/mainbg.png","").getImage();
        }
    }
	
    /**
     * Resolves the path on the classpath through ViewFrame.class; when the resource is absent it
     * prints the path to standard error and returns null.
     */
    private static synchronized ImageIcon createImageIcon(String path, String description) {
        URL imgURL = ViewFrame.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
	public ViewFrame() {
		// The background must be loaded before initImagePanel builds the panel that paints it.
		loadBGImg();
		
		action = new Commands(Parser.HTML);
		setIconImage(Toolkit.getDefaultToolkit().getImage(ViewFrame.class.getResource("/org/ralrevan/res/logo.png")));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The frame is 540 by 418 pixels at screen position 100,100, and resizing is off because
		// every child is placed at fixed pixel bounds.
		setBounds(100, 100, 540, 418);
		setResizable(false);
		initImagePanel();	
		addComponentsToPane(contentPane);
		setContentPane(contentPane);

	}
	
	public void addComponentsToPane(Container pane) {
		
		JButton systemInfo = makeButton("systeminfo");
		JButton verifyLicense = makeButton("verifyLicense");
		JButton serverCertSet = makeButton("servercertset");
		JButton licenseInfo = makeButton("licenseInfo");
		JButton close = makeButton("close");
		
		// Null layout replaces the BorderLayout set in initImagePanel; every child needs explicit
		// bounds.
		pane.setLayout(null);
		
		// Buttons are 120 by 36 in two rows: the top row at y 278 has x 60 and 330, and the bottom
		// row at y 323 has x 60, 195 and 330, a 15-pixel gap between neighbours (60 + 120 + 15 =
		// 195).
		systemInfo.setBounds(60, 278, 120, 36);
		verifyLicense.setBounds(330, 278, 120, 36);
		licenseInfo.setBounds(60, 323, 120, 36);
		serverCertSet.setBounds(195, 323, 120, 36);
		close.setBounds(330, 323, 120, 36);
		
		pane.add(systemInfo);
		pane.add(verifyLicense);
		pane.add(licenseInfo);
		pane.add(serverCertSet);
		pane.add(close);
		
		display = new JTextPane();
		jp = new JScrollPane(display);
		jp.setBorder(BorderFactory.createEmptyBorder());
		// The HTML content type is set before any setText, so markup in the strings returned by
		// Commands is rendered rather than shown as raw tags.
		display.setContentType("text/html");
		display.setEditable(false);
		display.setText("작업할 메뉴를 클릭해주시기 바랍니다.");
		// The text area spans y 70 to 270, ending just above the first button row at y 278.
		jp.setBounds(20, 70, 490, 200);
		
		pane.add(jp);
	}
	
	private void initImagePanel() {
        // The constructor has already called loadBGImg, so this branch only runs when that load
        // left the field null, and it tries the load again.
        if(bgImag == null) {
			System.out.print("bgImag is null");
            loadBGImg();
		}
        contentPane = new ImagePanel(bgImag);
        contentPane.setBackground(UIManager.getColor("CheckBox.background"));
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(new BorderLayout(0, 0));
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		// These strings must match the names given to makeButton exactly; any other command is
		// printed to standard output.
		if(e.getActionCommand().equals("licenseInfo")) {
			display.setText(action.command(Command.licenseinfo));
		}
		else if(e.getActionCommand().equals("systeminfo")) {
			display.setText(action.command(Command.systeminfo));
		}
		else if(e.getActionCommand().equals("verifyLicense")){
			display.setText(action.command(Command.verifylicense));
		}
		else if(e.getActionCommand().equals("servercertset")){
			// The chooser opens in the directory returned by Commands.getDefaultGPKIPath and shows
			// only files accepted by EPKICertFilter.
			JFileChooser fileSelect = new JFileChooser(Commands.getDefaultGPKIPath());
			fileSelect.setFileFilter(new EPKICertFilter());
			fileSelect.showOpenDialog(this);
			// The dialog's return value is not checked; only a null selection stops the flow here.
			File selectFile = fileSelect.getSelectedFile();
			if(selectFile != null){
				String password = JOptionPane.showInputDialog(this, "<html>서버 인증서 비밀 번호를 입력 하여 주시기 바랍니다.</html>", "비밀번호 입력", JOptionPane.QUESTION_MESSAGE);
				// A null password means the input dialog was cancelled; an empty string still goes
				// ahead.
				if(password!=null){
					// The parameters are stored on the shared serverset constant under the keys
					// file and password, replacing any values from an earlier selection.
					Command command = Command.serverset;
					command.setParam("file", selectFile);
					command.setParam("password", password);
					display.setText(action.command(command));
				}
			}
		}
		else if(e.getActionCommand().equals("close")){
			// The result of the close command is not shown in the pane.
			action.command(Command.close);
		}
		else {
			System.out.println(e.toString());
		}
	}

}
