/*
 * Tests a text toolbar that, when activated, builds one button per item of its menu model in its
 * own frame, sends the item's id in a command notification when that button is posted, and makes
 * its first button the enclosing frame's default unless that frame already had another default
 * button set.
 */
package com.lanvebex.PPRNBJdialog.component;

import static org.junit.Assert.*;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATToolbarCommandNotification;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

public class PPRTextToolbarTest
{
  CATSession session = new CATSession( "S", new Properties() );
  CATDocumentManager window = new CATDocumentManager( session, "Win" );
  /**
   * No main window is given; only the window's HTML renderer is needed to render and post the
   * page.
   */
  CATHTMLRenderer renderer = (CATHTMLRenderer)new CATHTMLSessionManager( session, null, new Properties(), 1 ).getRenderer( window, "html" );
  CATFrame frame = new CATFrame( window, "F" );
  PPRTextToolbar bar = new PPRTextToolbar( frame, "Bar" );
  Vector fired = new Vector();

  /**
   * Records each command notification's item id in firing order.
   */
  public void onCommand( CATDialog iFrom, CATNotification iNotif, Object iData ) { fired.add( ((CATToolbarCommandNotification)iNotif).get() ); }

  /**
   * The arguments are pairs of item id and label.
   */
  static CATMenuModel model( String... iIdsAndLabels )
  {
    CATMenuModel model = new CATMenuModel();
    for( int i = 0; i < iIdsAndLabels.length; i += 2 )
      model.addItem( iIdsAndLabels[i], iIdsAndLabels[i+1] );
    return model;
  }

  String post( String iKey ) throws IOException
  {
    Hashtable posted = new Hashtable();
    // A button arrives as clicked when its name is posted, here with an empty value.
    if( iKey != null )
      posted.put( iKey, "" );
    return renderer.renderPage( "/app/html", posted );
  }

  @Test
  public void buttonsShowTheModelAndSendTheCommandOfTheirItem() throws IOException
  {
    bar.setModel( model( "cut", "Cut", "copy", "Copy" ) );
    bar.activate();
    bar.addCallback( bar.getCommandNotification(), this, "onCommand", null );
    // Buttons are named from the toolbar frame's HTML name plus "_Bt" and the item index.
    String bt = renderer.getName( bar._frame ) + "_Bt";
    // Posting Bt1 clicks the second button, so "copy" is fired while the page renders both labels.
    String page = post( bt + "1" );
    assertTrue( page, page.contains( "name='" + bt + "0' value='Cut'" ) && page.contains( "name='" + bt + "1' value='Copy'" ) );
    assertEquals( Arrays.asList( "copy" ), fired );
    // The first button becomes the enclosing frame's default button.
    assertSame( bar._frame.getChild( "Bt0" ), frame.getDefaultButton() );
  }

  @Test
  public void activateAgainReplacesTheButtonsAndKeepsAnotherDefaultButton() throws IOException
  {
    bar.setModel( model( "cut", "Cut", "copy", "Copy" ) );
    bar.activate();
    bar.setModel( model( "paste", "Paste" ) );
    // Activating again with a new model drops the old buttons, leaving only Bt0 labelled Paste.
    bar.activate();
    String page = post( null ), bt = renderer.getName( bar._frame ) + "_Bt";
    assertTrue( page, page.contains( "name='" + bt + "0' value='Paste'" ) );
    assertFalse( page, page.contains( "Cut" ) || page.contains( bt + "1" ) );
    // The default button follows the new first button.
    assertSame( bar._frame.getChild( "Bt0" ), frame.getDefaultButton() );

    CATFrame other = new CATFrame( window, "G" );
    CATButton ok = new CATButton( other, "OK" );
    other.setDefaultButton( ok );
    // Frame G set its own default before the toolbar was activated, and activation must leave it.
    PPRTextToolbar bar2 = new PPRTextToolbar( other, "Bar" );
    bar2.setModel( model( "cut", "Cut" ) );
    bar2.activate();
    assertSame( ok, other.getDefaultButton() );
  }
}
