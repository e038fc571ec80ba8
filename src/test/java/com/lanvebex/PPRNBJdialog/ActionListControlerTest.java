/*
 * Tests that an action list controller fills its zone with one link button per action that applies
 * to the objects it is given, reading the actions from a manager stored in the session under
 * "PPR.ActionManager". Each test renders the window's page with nothing posted and looks in the
 * HTML for the buttons' names, labels and disabled flags.
 */
package com.lanvebex.PPRNBJdialog;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.PPRActionManager;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class ActionListControlerTest
{
  CATSession session = new CATSession( "S", new Properties() );
  CATDocumentManager window = new CATDocumentManager( session, "Win" );
  CATHTMLRenderer renderer = (CATHTMLRenderer)new CATHTMLSessionManager( session, null, new Properties(), 1 ).getRenderer( window, "html" );
  PortalUID doc = PortalUID.getPortalUID( "Doc:a.txt" ), part = PortalUID.getPortalUID( "Part:b.prt" );
  ActionListControler list;

  @Before
  public void declareActions()
  {
    // Open applies to Doc only, Delete to Doc and Part, and Explode to Part with "Tree" as its
    // last argument; Delete is the one declared with false, and its button is expected to render
    // disabled.
    PPRActionManager actions = new PPRActionManager();
    actions.addAction( "Open", true, new String[]{ "Doc" }, null );
    actions.addAction( "Delete", false, new String[]{ "Doc", "Part" }, null );
    actions.addAction( "Explode", true, new String[]{ "Part" }, "Tree" );
    session.setProperty( "PPR.ActionManager", actions );
    list = new ActionListControler( window, "Actions" );
  }

  String page() throws IOException { return renderer.renderPage( "/app/html", new Hashtable() ); }

  @Test
  public void showsOneLinkPerActionOfTheObjects() throws IOException
  {
    list.setObject( doc );
    // Each button is named from the zone's HTML name plus "_lnk" and its index, so lnk0 is the
    // first applicable action.
    String page = page(), lnk = "name='" + renderer.getName( list.zone ) + "_lnk";
    assertTrue( page, page.contains( lnk + "0' value='LINK'>Open</button>" ) );
    assertTrue( page, page.contains( lnk + "1' value='LINK' disabled>Delete</button>" ) );
    // Explode applies only to Part, so a Doc alone gets no link for it.
    assertFalse( page, page.contains( "Explode" ) );
    // The second link is laid out at y 1, one row below the first.
    assertEquals( 1, list.zone.getConstraints( list.zone.getChild( "lnk1" ) ).y );
  }

  @Test
  public void newObjectsReplaceTheLinksAndNoSessionLeavesTheZoneEmpty() throws IOException
  {
    list.setObject( doc );
    // Only Delete applies to both Doc and Part, so it becomes link 0, and the earlier Open link
    // and any second link are gone.
    list.setObjects( new PortalUID[]{ doc, part }, "Tree" );
    String page = page(), lnk = "name='" + renderer.getName( list.zone ) + "_lnk";
    assertTrue( page, page.contains( lnk + "0' value='LINK' disabled>Delete</button>" ) );
    assertFalse( page, page.contains( "Open" ) || page.contains( lnk + "1'" ) );

    // With a null session there is no action manager to read, and the zone is expected to stay
    // without children.
    ActionListControler alone = new ActionListControler( new CATDocumentManager( (CATSession)null, "None" ), "Actions" );
    alone.setObject( doc );
    assertFalse( alone.zone.hasChildren() );
  }
}
