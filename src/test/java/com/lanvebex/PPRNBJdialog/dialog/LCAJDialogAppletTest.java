/*
 * Tests LCAJDialogApplet rendering through a WidgetPage. The first test checks the full set of
 * PARAM tags, the session id taken from the cookies, the NLS values, the debug properties file
 * written to a directory named by a system property, dispatch of web commands to a handler given
 * by class name, and hiding the applet. The second test chooses multi-OS archive paths from the
 * server OS or, with useClientOS, from the browser's User-Agent. The third covers quote escaping
 * and the external-script output. System properties changed by a test are put back in finally
 * blocks so other tests see their original values.
 */
package com.lanvebex.PPRNBJdialog.dialog;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.WidgetPage;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATCookie;

import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LCAJDialogAppletTest implements IWebCommandsHandler
{
  /**
   * Static because the applet is given only the handler's class name, not this instance. Whatever
   * instance receives the command writes the result here.
   */
  static String handled;
  WidgetPage page = new WidgetPage();
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Records name:source:command. For example, _internalFireCommand("src", "open") on the applet
   * named Applet gives "Applet:src:open".
   */
  public void handle( CATDialog applet, Object source, String command ) { handled = applet.getName() + ":" + source + ":" + command; }

  @Test
  public void rendersViewAppletWithSessionNlsAndDebugFile() throws Exception
  {
    LCAJDialogApplet applet = (LCAJDialogApplet)page.view().getChild( "Applet" );
    applet.setAppletClass( "my.Applet" );
    applet.setCodeBase( "file/applets/" );
    applet.setArchives( "c.jar" );
    applet.setNLSFile( "TestWidgetsNLS" );
    applet.setUseSession( true );
    applet.setWebCmdsHandler( getClass().getName() );
    // Two cookies are set. The JSESSIONID one supplies the abc value of the session PARAM and
    // attribute. The debug file's Cookie entry joins both as "name=value; " pairs, in array order.
    page.session.setProperty( "CATCookies", new CATCookie[]{ new CATCookie( "other", "x" ), new CATCookie( "JSESSIONID", "abc" ) } );
    File dir = tmp.getRoot();
    System.setProperty( "LCAJDialogAppletDIR", dir.getPath() );
    System.setProperty( "DebugLCAJDialogApplet", "true" );
    String html;
    // The properties are cleared even if the post throws, so later tests do not write debug files.
    try { html = page.post(); }
    finally
    {
      System.clearProperty( "LCAJDialogAppletDIR" );
      System.clearProperty( "DebugLCAJDialogApplet" );
    }
    String name = "CommandWindow_Widgets_V_Applet";
    assertTrue( html, html.contains( "function setMinimumAppletSize" ) && html.contains( "id='" + name + "wide'" ) );
    assertTrue( html, html.contains( "scripts/Menu.js" ) && html.contains( "document.write((isIECompat ?" ) );
    // Each entry is the text between <PARAM name=" and "/>. Greeting keeps its bare double quotes
    // here because escapeDoubleQuote is not set, unlike in the third test.
    for( String param : new String[]{ "codebase\" value=\"/app/file/applets/", "archive\" value=\"c.jar", "code\" value=\"my.Applet",
                                      "p1\" value=\"v1", "doc\" value=\"/app/docs/a.xml", "BASEURL\" value=\"/app/",
                                      "JDIALOG_PATH\" value=\"/" + name.replace( '_', '/' ), "FrameHTML\" value=\"/app/html",
                                      "FORM_NAME\" value=\"CommandWindow", "URL_PARAMS\" value=\"doc, BASEURL, ",
                                      "JSESSIONID\" value=\"abc", "HTML_NAME\" value=\"" + name, "Greeting\" value=\"It\\'s \"fine\"" } )
      assertTrue( param, html.contains( "<PARAM name=\"" + param + "\"/>" ) );
    assertTrue( html, html.contains( "       JSESSIONID=\"abc\"" ) );
    assertFalse( html, html.contains( "Missing" ) );

    Properties debug = new Properties();
    try( FileReader in = new FileReader( new File( dir, "Applet.properties" ) ) ) { debug.load( in ); }
    assertEquals( "abc", debug.getProperty( "JSESSIONID" ) );
    assertEquals( "other=x; JSESSIONID=abc; ", debug.getProperty( "Cookie" ) );

    applet._internalFireCommand( "src", "open" );
    assertEquals( "Applet:src:open", handled );
    applet.setVisibility( false );
    // Once the applet is invisible, the page has no OBJECT tag at all.
    assertFalse( page.post().contains( "OBJECT" ) );
  }

  String archive( LCAJDialogApplet applet, String agent ) throws Exception
  {
    // A null agent leaves whatever User-Agent an earlier call set.
    if( agent != null )
      page.browser.setProperty( "User-Agent", agent );
    String html = page.post();
    // 22 is the length of name="archive" value=", so at points at the first character of the
    // value. The value ends at the next double quote.
    int at = html.indexOf( "name=\"archive\" value=\"" ) + 22;
    return html.substring( at, html.indexOf( '"', at ) );
  }

  @Test
  public void multiOSArchivesFollowServerOrClientOS() throws Exception
  {
    LCAJDialogApplet applet = new LCAJDialogApplet( page.cmd, "A" );
    applet.setMultiOSArchives( "a.jar,b.jar" );
    applet.setArchives( "c.jar" );
    String os = System.getProperty( "os.name" );
    // Without useClientOS, the server's os.name decides the directory. AIX gives aix_a even though
    // the User-Agent says Windows.
    System.setProperty( "os.name", "AIX" );
    try { assertEquals( "/app/file/multios/aix_a/jar/a.jar,/app/file/multios/aix_a/jar/b.jar,c.jar", archive( applet, "Windows" ) ); }
    finally { System.setProperty( "os.name", os ); }
    // With useClientOS set to TRUE, the User-Agent decides instead: "Windows NT" maps to intel_a
    // and "SunOS" maps to solaris_a. In every case the plain archive c.jar follows the multi-OS
    // ones unchanged.
    applet.addParam( "useClientOS", "TRUE" );
    assertEquals( "/app/file/multios/intel_a/jar/a.jar,/app/file/multios/intel_a/jar/b.jar,c.jar", archive( applet, "Mozilla (Windows NT; hp)" ) );
    assertTrue( archive( applet, "Mozilla (SunOS)" ).startsWith( "/app/file/multios/solaris_a/jar/a.jar," ) );
  }

  @Test
  public void nlsQuotesSessionIdAndExternalScript() throws Exception
  {
    LCAJDialogApplet applet = new LCAJDialogApplet( page.cmd, "A" );
    applet.getNLSElements().addElement( "Greeting" );
    applet.setNLSFile( "TestWidgetsNLS" );
    applet.setUseSession( true );
    applet.addParam( "escapeDoubleQuote", "true" );
    applet.addParam( "useExternalScript", "true" );
    // The page URL contains & and ', which FrameHTML must escape as &amp; and &#39;.
    String html = page.renderer.renderPage( "/app/html?ID=CommandWindow&Name=O'Neil", new java.util.Hashtable() );
    assertTrue( html, html.contains( "<PARAM name=\"FrameHTML\" value=\"/app/html?ID=CommandWindow&amp;Name=O&#39;Neil\"/>" ) );
    // With escapeDoubleQuote set, both the single and the double quotes in the NLS value get a
    // backslash.
    assertTrue( html, html.contains( "<PARAM name=\"Greeting\" value=\"It\\'s \\\"fine\\\"\"/>" ) );
    // No cookie is set in this test, yet useSession still writes a JSESSIONID value, here
    // 0000S1:-1.
    assertTrue( html, html.contains( "<PARAM name=\"JSESSIONID\" value=\"0000S1:-1\"/>" ) );
    // With useExternalScript, the page calls writehtml instead of document.write and leaves out
    // Menu.js and the HTML_NAME parameter.
    assertTrue( html, html.contains( "writehtml((isIECompat" ) && !html.contains( "document.write(" ) );
    assertFalse( html, html.contains( "Menu.js" ) || html.contains( "HTML_NAME" ) );
  }
}
