/*
 * Tests that a launch command whose state is set writes its start call once, with its values
 * escaped for a script string and the call placed in the body's onLoad, then clears its state so
 * that the next post writes nothing; it also checks the command's XML node.
 */
package com.lanvebex.PPRNBJdialog.ActiveX;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.WidgetPage;
import com.lanvebex.catjdialog.catjdgxml.CATXMLRenderer;

import org.junit.Test;

public class CATReportLaunchActiveXCommandTest
{
  @Test
  public void launchScriptWrittenOnceThenStateClearedAndXmlNode() throws Exception
  {
    WidgetPage page = new WidgetPage();
    CATReportLaunchActiveXCommand launch = new CATReportLaunchActiveXCommand( page.cmd, "R" );
    launch.set_viewerId( "V\"1" );
    launch.set_command( "open</script>" );
    launch.set_cab( "viewer.cab" );
    launch.setState( true );
    String html = page.post();
    // The quote becomes \" and "<" becomes \x3c, so the command text cannot end the script element
    // early.
    assertTrue( html, html.contains( "{viewerCommandStartCommand(\"V\\\"1\",\"open\\x3c/script>\",\"viewer.cab\")};" ) );
    assertTrue( html, html.contains( "<body onLoad=\"CATReportLaunchActiveXCommand();\">" ) );
    assertFalse( launch.isState() );
    html = page.post();
    assertFalse( html, html.contains( "CATReportLaunchActiveXCommand()" ) );
    assertEquals( "<CATReportLaunchActiveXCommand Name=\"R\" Path=\"/CommandWindow/Widgets/R\"/>", new CATXMLRenderer().render( launch ).toString() );
  }
}
