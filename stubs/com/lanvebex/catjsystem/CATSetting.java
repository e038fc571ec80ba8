// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): settings read from the session environment.
package com.lanvebex.catjsystem;

/**
 * Settings backed by a session environment.
 */
public class CATSetting
{
  private final CATSession.Env _env;

  /** The flag is accepted for the callers' signature; the stand-in has only one level of settings. */
  public CATSetting( CATSession.Env iEnv, boolean iFlag )
  {
    _env = iEnv;
  }

  public String getValue( String iName, String iDefault )
  {
    return _env == null ? iDefault : _env.getValue( iName, iDefault );
  }
}
