import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;

//
// A Maze object provides a canvas that lets the player move a maze pointer 
// with a mouse.  The movement of the maze cursor is highly restricted:  it
// must follow a pseudo-random path within the maze.
// When the maze cursor picks up all the items in the grid
// the maze is considered finished.
//
// The object's parameters are:
//
// x coordinate of upper-left corner of maze area
// y coordinate of upper-left corner of maze area
// width of area the maze occupies
// height of area the maze occupies
// number of maze cells across
// number of maze cells down
// number of items we will hide in the maze
//
// When the maze is done the registered listener is notified.

public class Maze extends Canvas
{
  // What size is the canvas scaled in units of the size of an element in
  // the maze grid.

  int height;
  int width;

  // How large is the maze grid, we scale this to the width and height
  // of the canvas.

  int nHt;
  int nWid;

  // What is a cell's width in the maze

  int elemWid;
  int elemHt;

  // What is the border width around the maze contents

  int borderWid;
  int borderHt;
  
  // Status for the maze

  boolean mazeActive;
  boolean mouseTrackingStarted;

  // The maze grid. Wall squares hold GRIDWALL, dots hold GRIDDOT and
  // empty passable squares hold GRIDEMPTY
  
  int mazeGrid[][];
  final int GRIDEMPTY = 0;
  final int GRIDWALL = 1;
  final int GRIDDOT = 2;

  // Move directions

  static final int MOVE_STAY = 0;
  static final int MOVE_UP = 1;
  static final int MOVE_DOWN = 2;
  static final int MOVE_LEFT = 3;
  static final int MOVE_RIGHT = 4;

  Random randfun = new Random();

  int MouseX,MouseY,CursorX,CursorY;
  boolean MouseTracking,paintall;
  int cursorGridX, cursorGridY;
  int LastMouseDir;
  int nDots;
  int nEraseDots;
  Point EraseDotList[];

  numericDisplay dotCounterDisplay;
  int dotsRemaining;

  mazeEvents notifyObj;
  boolean notified = false;

  // CONSTRUCTOR


  public Maze (int x, int y, int areaWid, int areaHt, int cellsWide, int cellsHigh, int nDots )
  {
        this.nDots = nDots;
        // The grid holds two squares per requested cell in each direction, so walls and passages
        // each get their own square.
        this.nWid = 2*cellsWide;
        this.nHt = 2*cellsHigh;
        // The +2 reserves one element on each side for the border. For example, areaWid 420 with
        // 16 cells across gives nWid 32, elemWid 420/34 = 12, and a canvas 12*32 + 2*12 = 408
        // pixels wide.
        elemWid = areaWid / (nWid+2);
        elemHt = areaHt / (nHt+2);

        borderWid = elemWid;
        borderHt = elemHt;

        width = elemWid*nWid + 2*borderWid;
        height = elemHt*nHt + 2*borderHt;
	resize( width, height );

	mouseTrackingStarted = false;

        // Allocate the playfield grid, fill it with spaces, and then make it

        mazeGrid = new int[nWid][nHt];
        for ( int iy=0; iy<nHt; iy++ )
          {
          for ( int ix=0; ix<nWid; ix++ )
             { mazeGrid[ix][iy] = GRIDEMPTY; }
          }
        // Walls grow outward from the centre square, and the recursive growth never puts a wall in
        // the outer ring of squares.
        makegridline ( nWid/2, nHt/2 );

        // Initialize anything else we need to

	dotsRemaining = this.nDots;
        // Holds at most nDots entries, because a dot is cleared when it is hit and can only be
        // collected once.
        EraseDotList = new Point[this.nDots];
	makedots();
	// The cursor starts in grid square (0,0). Mouse and cursor pixel positions are relative to the
	// grid origin, inside the border.
	MouseX = elemWid/2;
	MouseY = elemHt/2;
	CursorX = MouseX;
	CursorY = MouseY;
	cursorGridX  = 0;
	cursorGridY  = 0;

	MouseTracking = false;
	mazeActive = true;
	// Forces the first update to do a full paint before incremental drawing starts.
	paintall = true;
	repaint();
        }

  // Listener

  public void mazeNotify( mazeEvents obj )
    {
    this.notifyObj = obj;
    }

  // Methods used to pause and resume the maze 

  public void pauseMaze()
    {
    mazeActive = false;
    }

  public void goMaze()
    {
    mazeActive = true;
    }

  void setDotCounter( numericDisplay obj )
    {
    this.dotCounterDisplay = obj;
    showDotCount();
    }
  
  void showDotCount()
    {
    if ( dotCounterDisplay != null )
      dotCounterDisplay.setValue( dotsRemaining );
    }

  void makedots ()
        {
        int rx, ry;
	// Keeps drawing until exactly nDots dots are placed. Picks that land on walls, existing dots
	// or the outer ring are retried and not counted.
	int nTries = nDots;
	while ( nTries > 0 )
	  {
 	  // nextInt() % n can be negative, so the sign is flipped to give a value from 0 to n-1.
 	  rx = randfun.nextInt() % nWid;
  	  if ( rx < 0 ) rx = -rx;
	  ry = randfun.nextInt() % nHt;
          if ( ry < 0 ) ry = -ry;
	  if ( mazeGrid[rx][ry] == GRIDEMPTY )
            { if ( rx != 0 && rx != nWid-1 && ry != 0 && ry != nHt-1 )
  	      { mazeGrid[rx][ry] = GRIDDOT; --nTries; }
            }
          }
	}

//
// makegridline -- create the lines in the grid that represent the maze
//
// This code draws a maze in the grid using a randomly selected direction.
// It randomly picks a direction and keeps going until it runs into a
// grid or hits an edge.  The resulting shape fills the space with a
// horizontal and vertical 'corner' shaped object.
//
// THIS CODE IS A LITTLE BIT TRICKY.  PLAY AROUND WITH BREAKPOINTS UNTIL
// YOU UNDERSTAND HOW IT IS WORKING.
//

    void makegridline (int kx, int ky)
    {
    mazeGrid [kx][ky] = GRIDWALL;
    int x = kx;
    int y = ky;

    // Create a randomly-ordered list of directions in the 'move' array

    int dirlist[]  = new int [4];
    int masterlist [] = new int [4];
    for (int direction=0; direction<4; direction++)
        { masterlist [direction] = direction; }

    // Each pass picks one of the 4-n directions still left and shifts the rest down over the gap.
    // This gives a random order of all four directions with no repeats.
    for (int n=0; n<4; n++)
        {
	int index = randfun.nextInt() % (4-n);
        if ( index < 0 ) index = - index;
	int direction = masterlist[index];
	dirlist[n] = direction;
	for (int i=index; i<3-n; i++)
	    { masterlist[i]=masterlist[i+1]; }
	}

    // Now use the newly-ordered 'dirlist' to see if these directions
    // fit in the grid

    for (int n=0; n<4; n++)
      {
      kx = x; ky = y;
      int d = dirlist[n];

      switch (d)
        {
	case 0 : kx=x+1;
        	 break;
	case 1 : kx=x-1;
        	 break;
	case 2 : ky=y+1;
        	 break;
	case 3 : ky=y-1;
        	 break;
	}

      // A step is rejected if it reaches the outer ring or lands on an existing wall.
      boolean hit = ( kx <= 0 || ky <= 0 || kx >= nWid-1 || ky >= nHt-1 );

      if ( !hit ) hit = ( mazeGrid[kx][ky] == GRIDWALL );

      // A step is also rejected if it would touch any wall other than the square it came from,
      // which keeps wall lines one square thick. kx and ky are now between 1 and size-2, so the
      // index plus or minus one stays inside the grid.
      if ( !hit ) hit = ( mazeGrid[kx-1][ky] == GRIDWALL && !( kx-1 == x && ky == y ) );
      if ( !hit ) hit = ( mazeGrid[kx+1][ky] == GRIDWALL && !( kx+1 == x && ky == y ) );
      if ( !hit ) hit = ( mazeGrid[kx][ky-1] == GRIDWALL && !( kx == x && ky-1 == y ) );
      if ( !hit ) hit = ( mazeGrid[kx][ky+1] == GRIDWALL && !( kx == x && ky+1 == y ) );

      // Diagonal walls are allowed only where they touch the parent square, so separate wall lines
      // never meet at a corner.
      if ( !hit ) hit = !cornercheck( kx, ky, x, y );
      if ( hit ) continue;

      makegridline (kx,ky);
      }
    }

//
// cornercheck -- check for a perpendicular corner in the grid, we don't
// allow any
//

    boolean cornercheck ( int x, int y, int px, int py )
    {
    // Returns false when any diagonal neighbour of (x,y) is a wall that is not orthogonally next
    // to (px,py). The caller keeps (x,y) off the outer ring, so all four diagonals are in range.
    int nx = x+1;
    int ny = y+1;
    if ( mazeGrid[nx][ny] == GRIDWALL )
      { if ( !adjacent(nx,ny,px,py) ) return false; }

    nx = x+1;
    ny = y-1;
    if ( mazeGrid[nx][ny] == GRIDWALL )
      { if ( !adjacent(nx,ny,px,py) ) return false; }

    nx = x-1;
    ny = y+1;
    if ( mazeGrid [nx][ny] == GRIDWALL )
      { if ( !adjacent(nx,ny,px,py) ) return false; }

    nx = x-1;
    ny = y-1;
    if ( mazeGrid[nx][ny] == GRIDWALL )
      { if ( !adjacent(nx,ny,px,py) ) return false; }

    return true;
    }

    boolean adjacent ( int x, int y, int px, int py )
      {
      // True only for the four orthogonal neighbours; the square itself and its diagonals give
      // false.
      if ( ( x == px+1 || x == px-1 ) && ( y == py ) ) return true;
      if ( ( y == py+1 || y == py-1 ) && ( x == px ) ) return true;
      return false;
      }

    //
    // Remove the dot at (cursorGridX, cursorGridY) and queue it for erasing.
    //

    void hitdot (int cursorGridX, int cursorGridY)
    {
    // Clearing the square means a dot can be counted only once, which keeps EraseDotList within
    // its nDots slots.
    mazeGrid[cursorGridX][cursorGridY] = GRIDEMPTY;
    EraseDotList[nEraseDots] = new Point( cursorGridX, cursorGridY );
    ++nEraseDots;
    }

    //
    // Decide on first choice direction
    //

    int calcPrimaryMoveDir( int mouseX, int mouseY )
    {
    Point gridCenter = gridCenter( cursorGridX, cursorGridY );
    Point mouseGridPos = gridPos( mouseX, mouseY );

    // Offsets are measured from the centre of the cursor's square, and the larger one picks the
    // axis. MOVE_STAY is returned when the mouse already sits in the cursor's column or row, so
    // the cursor never passes it.
    int deltaX = mouseX - gridCenter.x;
    int deltaY = mouseY - gridCenter.y;

    if ( Math.abs(deltaX) > Math.abs(deltaY) )
      {
      if ( mouseGridPos.x == cursorGridX ) return MOVE_STAY;
      if ( deltaX > 0 ) return MOVE_RIGHT;
      return MOVE_LEFT;
      }
    else
      {
      if ( mouseGridPos.y == cursorGridY ) return MOVE_STAY;
      if ( deltaY < 0 ) return MOVE_UP;
      return MOVE_DOWN;
      }
    }


    //
    // Decide on second choice direction
    //

    int calcSecondaryMoveDir( int mouseX, int mouseY )
    {
    Point gridCenter = gridCenter( cursorGridX, cursorGridY );
    Point mouseGridPos = gridPos( mouseX, mouseY );

    int deltaX = mouseX - gridCenter.x;
    int deltaY = mouseY - gridCenter.y;

    // Uses the other axis from calcPrimaryMoveDir. On a tie the primary choice is vertical and
    // this one is horizontal.
    if ( Math.abs(deltaX) <= Math.abs(deltaY) )
      {
      if ( mouseGridPos.x == cursorGridX ) return MOVE_STAY;
      if ( deltaX > 0 ) return MOVE_RIGHT;
      return MOVE_LEFT;
      }
    else
      {
      if ( mouseGridPos.y == cursorGridY ) return MOVE_STAY;
      if ( deltaY < 0 ) return MOVE_UP;
      return MOVE_DOWN;
      }
    }

    //
    // see if the cursor can move in a particular direction
    //

    boolean moveOneGrid( int moveDir )
    {
    // MOVE_STAY leaves the position unchanged and returns true. Callers must filter it out, or
    // movecursor would loop forever.
    int newX = cursorGridX;
    int newY = cursorGridY;

    switch ( moveDir )
      {
      case MOVE_UP    : newY -= 1; break;
      case MOVE_DOWN  : newY += 1; break;
      case MOVE_LEFT  : newX -= 1; break;
      case MOVE_RIGHT : newX += 1; break;
      }

    // Moves off the grid or into a wall fail and leave the cursor where it is.
    if ( newX < 0 || newX >= nWid ) return false;
    if ( newY < 0 || newY >= nHt  ) return false;
    if ( mazeGrid[newX][newY] == GRIDWALL ) return false;

    cursorGridX = newX;
    cursorGridY = newY;

    return true;
    }

    //
    // Convert from pixel position to grid position
    //

    Point gridPos( int x, int y )
      {
      Point newPos = new Point(0,0);
      // Input is relative to the grid origin. Positions left of or past the grid map to -1, which
      // never matches a cursor square, so the cursor keeps heading toward that edge.
      if ( x >= 0 && x < nWid * elemWid )
        { newPos.x = x / elemWid; }
      else
        { newPos.x = -1; }

      if ( y >= 0 && y < nHt * elemHt )
        { newPos.y = y / elemHt; }
      else
        { newPos.y = -1; }

      return newPos;
      }

    //
    // Convert from grid position to center of a gridblock
    //

    Point gridCenter( int gridX, int gridY )
      {
      Point newPos = new Point(0,0);

      newPos.x = gridX*elemWid + elemWid / 2;
      newPos.y = gridY*elemHt + elemHt / 2;

      return newPos;
      }

    //
    // MOUSE RELATED METHODS
    //

    // Handle a mouse being clicked in one of the array elements.

    public boolean mouseDown (Event evt, int x, int y)
    {
    if ( !mazeActive ) return false;
    MouseTracking = true;
    // Pointer coordinates are shifted by the border so they share the grid origin used by gridPos
    // and gridCenter.
    MouseX = x-borderWid;
    MouseY = y-borderHt;
    repaint();
    return true;
    }

    // Handle the mouse being dragged over the maze

    public boolean mouseDrag(Event evt,int x,int y )
    {
    if ( !MouseTracking || !mazeActive ) return false;
    MouseX = x-borderWid;
    MouseY = y-borderHt;
    repaint();
    return true;
    }

    // Handle mouse up action (stop tracking)

    public boolean mouseUp (Event evt,int x,int y )
    {
    if ( !MouseTracking ) return false;
    MouseTracking = false;
    repaint();
    return true;
    }

    // Handle mouse being moved around the canvas

    public boolean mouseMove(Event evt,int x,int y)
    {
    if ( !mazeActive ) return false;
    MouseX = x-borderWid;
    MouseY = y-borderHt;
    // Asks for an update within 25 ms rather than immediately.
    repaint(25);
    return true;
    }

    //
    // try to move the cursor one grid position 
    //

    synchronized boolean tryToMove()
      {
      boolean moved = false;
      int priDir, secDir;
 
      // Prefers the axis with the larger offset. If that move is blocked or the mouse is already
      // aligned on that axis, the other axis is tried before giving up.
      priDir = calcPrimaryMoveDir( MouseX, MouseY );
      if ( priDir != MOVE_STAY )
	{ moved = moveOneGrid( priDir ); }

      if ( !moved )
	{
        secDir = calcSecondaryMoveDir( MouseX, MouseY );
        if ( secDir != MOVE_STAY )
	  { moved = moveOneGrid( secDir ); }
	}

      if ( !moved ) return false;

      // A dot is collected by entering its square, and the square is queued for update to erase.
      if ( mazeGrid[cursorGridX][cursorGridY] == GRIDDOT )
        hitdot( cursorGridX, cursorGridY );

      return true;
      }

    // MOUSE TRACKING ...
    //
    // Try to make the cursor follow the the mouse.
    //
    // We make an arbitrary rule that the cursor will be disallowed to move
    // until the mouse pointer put inside the same row/col as the cursor.
    // Once the mouse is put in that row/col the cursor can begin to move.
    //

    synchronized boolean movecursor()
      {
      // Nothing moves until the mouse has once lined up with the cursor's row or column.
      if ( !isReadyToTrackCursor(MouseX,MouseY) )
	return false;

      boolean moved = false;
      boolean finished;

      // Steps until no move is possible, so the cursor can cross several squares in one repaint.
      // Each step moves toward the mouse on one axis and never away from it, so the loop ends.
      for (finished = false;finished == false; )
          {
          if ( tryToMove() ) moved = true;
          else finished = true;
          }

      // Cursor pixels are set only after the final step.
      Point gridCenter = gridCenter( cursorGridX, cursorGridY );

      CursorX = gridCenter.x;
      CursorY = gridCenter.y;

      return moved;
      }

    //
    // isReadyToTrackCursor
    //
    // knowing the mouse position decide if the maze_pointer should 
    // be allowed to move
    //

    boolean isReadyToTrackCursor( int mouseX, int mouseY )
      {

      // Once tracking has started, it stays on for the life of this maze.
      if ( mouseTrackingStarted ) return true;

      Point mouseGridPos = gridPos( mouseX, mouseY );

      // The other coordinate must lie inside the grid, not -1.
      if ( mouseGridPos.x == cursorGridX && mouseGridPos.y >= 0 ||
           mouseGridPos.y == cursorGridY && mouseGridPos.x >= 0 ) 
	{
        mouseTrackingStarted = true;
	return true;
	}
        
      return false;
      }

    //
    // REPAINT METHODS ---
    //
    // Covers the canvas, grid and the mouse
    //

    public synchronized void update(Graphics g)
    {
    // The first call after construction paints everything. Later calls redraw only what changed.
    if ( paintall )
      {
      paint(g);
      paintall = false;
      return;
      }
    // The old cursor position is saved before movecursor overwrites it, so its square can be
    // painted back to empty.
    int ox = CursorX;
    int oy = CursorY;
    if ( movecursor() )
        {
        g.setColor(Color.lightGray);
        g.fillRect(ox-elemWid/2+borderWid,oy-elemHt/2+borderHt,elemWid,elemHt);
        // Dots collected during this move are erased from the screen, and their slots are freed
        // for reuse.
        for (int k=0; k<nEraseDots; ++k)
	    {
            g.fillRect(EraseDotList[k].x*elemWid+borderWid,EraseDotList[k].y*elemHt+borderHt,elemWid,elemHt);
            EraseDotList[k] = null;
            }
        if ( nEraseDots > 0 )
	  {
          dotsRemaining -= nEraseDots;
          showDotCount();
	  }
        nEraseDots = 0;
        dotsRemaining -= nEraseDots;
        g.setColor(Color.red);
        g.fillRect(CursorX-elemWid/2+borderWid,CursorY-elemHt/2+borderHt,elemWid,elemHt);

        if ( dotsRemaining == 0 && !notified )
          { 
	  // The flag is set before notifying, so the finish event goes out only once. Deactivating the
	  // maze stops further mouse input.
	  notified = true; 
	  mazeActive = false; 
          if ( notifyObj != null ) notifyObj.mazeEvent( mazeEvents.MAZEDONE );
          }
        }
    }


    public synchronized void paint(Graphics g)
    {
//
// Draw the 'walls' around the maze
    g.setColor(Color.blue);
    // The four border strips, top, left, right and bottom, fill the margin reserved by the +2 in
    // the constructor.
    g.fillRect(0,0,elemWid*nWid+2*borderWid,borderHt);
    g.fillRect(0,0,borderWid,elemHt*nHt+2*borderHt);
    g.fillRect(elemWid*nWid+borderWid,0,borderWid,elemHt*nHt+2*borderHt);
    g.fillRect(0,elemHt*nHt+borderHt,elemWid*nWid+2*borderWid,borderHt);
    //
    for (int iy=0; iy<nHt; iy++)
        {
    	for (int ix=0; ix<nWid; ix++)
            {
	    // The cursor square is drawn over whatever the grid holds there.
	    if ( ix == cursorGridX && iy == cursorGridY )
              {
              int gx = ix*elemWid+borderWid;
              int gy = iy*elemHt+borderHt;
              g.setColor(Color.red);
              g.fillRect(gx,gy,elemWid,elemHt);
              }
	    else if ( mazeGrid[ix][iy] == GRIDWALL )
              {
              int gx = ix*elemWid+borderWid;
              int gy = iy*elemHt+borderHt;
              g.setColor(Color.black);
              g.fillRect(gx,gy,elemWid,elemHt);
              }
	    else if ( mazeGrid[ix][iy] == GRIDDOT )
              {
              int gx = ix*elemWid+borderWid;
              int gy = iy*elemHt+borderHt;
              g.setColor(Color.cyan);
              g.fillRect(gx,gy,elemWid,elemHt);
              }
	    else if ( mazeGrid[ix][iy] == GRIDEMPTY )
              {
              int gx = ix*elemWid+borderWid;
              int gy = iy*elemHt+borderHt;
              g.setColor(Color.lightGray);
              g.fillRect(gx,gy,elemWid,elemHt);
              }
	    }
	}
    }
}
