// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): an XML element tree.
package com.lanvebex.catjsystem;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML element: tag, attributes (in document order) and element children (in order).
 */
public class CATXMLNode
{
  private final String _tag;
  private final Vector _attrNames = new Vector();
  private final Hashtable _attrs = new Hashtable();
  private final Vector _children = new Vector();

  public CATXMLNode( String iTag ) { _tag = iTag; }

  /** Parses the XML text; null when it is not well-formed XML. */
  public static CATXMLNode createNode( Reader iReader ) throws IOException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature( XMLConstants.FEATURE_SECURE_PROCESSING, true );
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setErrorHandler( new DefaultHandler() );
      return fromElement( builder.parse( new InputSource( iReader ) ).getDocumentElement() );
    }
    catch( SAXException e )
    {
      return null;
    }
    catch( ParserConfigurationException e )
    {
      return null;
    }
  }

  private static CATXMLNode fromElement( Element iElement )
  {
    CATXMLNode node = new CATXMLNode( iElement.getTagName() );
    NamedNodeMap attrs = iElement.getAttributes();
    for( int i = 0; i < attrs.getLength(); i++ )
      node.setAttribute( attrs.item( i ).getNodeName(), attrs.item( i ).getNodeValue() );
    NodeList children = iElement.getChildNodes();
    for( int i = 0; i < children.getLength(); i++ )
      if( children.item( i ).getNodeType() == Node.ELEMENT_NODE )
        node.addChild( fromElement( (Element)children.item( i ) ) );
    return node;
  }

  public String getTag() { return _tag; }

  /** @return the attribute's value, or null when missing. */
  public String getAttributeValue( String iName ) { return (String)_attrs.get( iName ); }

  /** @return the attribute's value, or iDefault when missing. */
  public String getAttr( String iName, String iDefault )
  {
    String value = getAttributeValue( iName );
    return value == null ? iDefault : value;
  }

  /** The element children, CATXMLNode each. */
  public Enumeration getChildren() { return _children.elements(); }

  public void setAttribute( String iName, String iValue )
  {
    if( !_attrs.containsKey( iName ) )
      _attrNames.addElement( iName );
    _attrs.put( iName, iValue );
  }

  public void addChild( CATXMLNode iChild ) { _children.addElement( iChild ); }

  /** The XML text of the element and its children. */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append( '<' ).append( _tag );
    for( int i = 0; i < _attrNames.size(); i++ )
    {
      String name = (String)_attrNames.elementAt( i );
      buf.append( ' ' ).append( name ).append( "=\"" ).append( escape( (String)_attrs.get( name ) ) ).append( '"' );
    }
    if( _children.isEmpty() )
      return buf.append( "/>" ).toString();
    buf.append( '>' );
    for( int i = 0; i < _children.size(); i++ )
      buf.append( _children.elementAt( i ) );
    return buf.append( "</" ).append( _tag ).append( '>' ).toString();
  }

  private static String escape( String iText )
  {
    return iText.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
  }
}
