/*
 * Holds markup tokens for building text: HTML uses tags and entities, while PLAIN uses empty
 * strings, a newline and a space, so code built on these fields can emit either form.
 */
package org.ralrevan.install.util;

public class Parser {
	
	public static Parser HTML = new Parser("<html>", "</html>", "<h3>", "</h3>", "<br>", "&nbsp;");
	public static Parser PLAIN = new Parser("", "", "", "", "\n", " ");
	
	public final String html;
	public final String html_e;
	public final String h3;
	public final String h3_e;
	public final String br;
	public final String nbsp;
	
	private Parser(String html, String html_e, String h3, String h3_e, String br, String nbsp) {
		this.html = html;
		this.html_e = html_e;
		this.h3 = h3;
		this.h3_e = h3_e;
		this.br = br;
		this.nbsp = nbsp;
	}
	
}
