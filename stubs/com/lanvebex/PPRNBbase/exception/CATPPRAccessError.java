// Stand-in for the unavailable neighbouring module PPRNBbase: an access to a PPR repository was refused.
package com.lanvebex.PPRNBbase.exception;

public class CATPPRAccessError extends Exception
{
  public CATPPRAccessError( String iMessage ) { super( iMessage ); }
}
