/*
 * Tests a question box stacked on the command window from a slash-separated document: it shows a
 * catalog message filled from the P parameters, and when a button is posted it hands the
 * parameters and the answer to the class named by UserAnswer, then closes. The test class is
 * itself that answer class; the box builds its own instance from the name (the failing cases show
 * a no-argument constructor is needed), so the calls are recorded in static fields.
 */
package com.lanvebex.PPRNBJdialog;

import static org.junit.Assert.*;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The test class is also the answer class named in the box's document. */
public class PPRAskBoxTest implements PPRAskBoxUserAnswer
{
  /**
   * Static because the box calls a separate instance of this class; each answer adds the box and
   * then the OK flag, so one answer gives two elements.
   */
  static Vector answers = new Vector();
  static Hashtable inputs;
  CATSession session;
  CATDocumentManager window;
  CATHTMLRenderer renderer;

  public void setInputs( Hashtable iInputs ) { inputs = iInputs; }
  public void userAnswered( CATDialog iBox, boolean iOK ) { answers.add( iBox ); answers.add( iOK ); }

  @Before
  public void open()
  {
    Properties env = new Properties();
    // The command declarations make "PPRAskBox" known to window.stack.
    env.setProperty( "CATJdgCmdDesc", "PPRNBJdialogCommands.properties" );
    session = new CATSession( "S", env );
    CATHTMLSessionManager manager = new CATHTMLSessionManager( session, null, new Properties(), 1 );
    window = manager.newCommandWindowCreated( null, false );
    renderer = (CATHTMLRenderer)manager.getRenderer( window, "html" );
    // The static fields outlive each test instance, so they are reset before each test.
    answers.clear();
    inputs = null;
  }

  /** Posts the value for the widget (nothing when null) and gives the page, spaces decoded. */
  String post( CATDialog iWidget, String iValue ) throws IOException
  {
    Hashtable posted = new Hashtable();
    if( iWidget != null )
      posted.put( renderer.getName( iWidget ), iValue );
    // The page writes the message's spaces as &nbsp;, so they are turned back into spaces for the
    // text checks.
    return renderer.renderPage( "/app/html", posted ).replace( "&nbsp;", " " );
  }

  @Test
  public void asksFromTheCatalogAndAnswersTheNamedClass() throws IOException
  {
    // The parameters P1 and P12 fill the message's two places in that order, as the expected text
    // shows, and both reach setInputs keyed by their names.
    String doc = "Component=Cat/MsgId=Del/UserAnswer=" + getClass().getName() + "/P1=report.txt/P12=old.txt";
    Hashtable params = new Hashtable();
    params.put( "P1", "report.txt" );
    params.put( "P12", "old.txt" );
    // The same flow runs for both buttons: OK must answer true and Cancel false.
    for( String button : new String[]{ "OK", "Cancel" } )
    {
      PPRAskBox box = (PPRAskBox)window.stack( "PPRAskBox", doc );
      String page = post( null, null );
      assertTrue( page, page.contains( "Confirm report.txt" ) && page.contains( "Delete report.txt and old.txt?" ) );
      // The button must be rendered with the value that is posted next.
      assertTrue( page, page.contains( "name='" + renderer.getName( box._dialogBox ) + "' value='" + button + "'" ) );
      page = post( box._dialogBox, button );
      assertEquals( Arrays.asList( box._dialogBox, button.equals( "OK" ) ), answers );
      assertEquals( params, inputs );
      // After the answer the box is closed: there is no active command and the message is no
      // longer rendered.
      assertNull( window.getActiveCommand() );
      assertFalse( page, page.contains( "Delete" ) );
      answers.clear();
    }
    // Neither run may record an assert in the session.
    assertTrue( session.getAsserts().isEmpty() );
  }

  @Test
  public void reportsAMissingOrWrongAnswerClassAndShowsUnknownParametersAsNull() throws IOException
  {
    // Each case holds the document's tail, text expected on the page and the end of the expected
    // assert; a parameter not given shows as "null", and an empty text checks nothing since every
    // page contains it.
    String[][] cases = {
      { "P1=a", "Delete a and null?", "UserAnswer not set" },
      { "UserAnswer=no.Such", "Delete null and null?", "ClassNotFoundException no.Such" },
      { "UserAnswer=java.lang.String/P12=b", "Delete null and b?", "java.lang.String Not Instance of PPRAskBoxUserAnswer" },
      { "UserAnswer=java.lang.Integer", "", "NoSuchMethodException java.lang.Integer()" },
      { "UserAnswer=java.lang.Number", "", "InstantiationException java.lang.Number()" } };
    for( String[] c : cases )
    {
      PPRAskBox box = (PPRAskBox)window.stack( "PPRAskBox", "Component=Cat/MsgId=Del/" + c[0] );
      assertTrue( c[1], post( null, null ).contains( c[1] ) );
      post( box._dialogBox, "OK" );
      // Each failure records one assert naming its cause, makes no answer call and sets no inputs,
      // yet the box still closes.
      assertEquals( "PPRAskBox: Unknown UserAnswer: " + c[2], session.getAsserts().lastElement() );
      assertTrue( answers.isEmpty() && inputs == null );
      assertNull( window.getActiveCommand() );
    }
    // Exactly one assert per case and no others.
    assertEquals( cases.length, session.getAsserts().size() );
  }
}
