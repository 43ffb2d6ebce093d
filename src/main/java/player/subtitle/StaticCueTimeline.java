/*
 * Presents a fixed cue list as a timeline with one event at time 0; every query time gets the same
 * list, and -1 from getNextEventTimeIndex means there is no later event.
 */
package player.subtitle;

import java.util.List;

import app.subtitle.b_2;
import app.subtitle.g_2;

public final class StaticCueTimeline implements g_2 
{
  public final List<b_2> cues;
  
  @Override
  public List<b_2> getCues(long timeUs) 
  {
    return this.cues;
  }
  
  @Override
  public int getEventTimeCount() 
  {
    return 1;
  }
  
  @Override
  public long getEventTime(int index) 
  {
    return 0L;
  }
  
  @Override
  public int getNextEventTimeIndex(long timeUs) 
  {
    return -1;
  }
  
  public StaticCueTimeline(List<b_2> cues) 
  {
    this.cues = cues;
  }
}
