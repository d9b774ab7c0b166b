/*
 * Lets draw nodes draw through one reusable scope. Every drawing and unit-conversion call is
 * forwarded to drawContext. drawNode points that context's parameters at a coordinator, layout
 * direction, canvas and size while one node draws, then restores them. W0 is called from inside a
 * node's draw. It finds the next draw node below the current one and draws it through drawNode
 * again, or it draws the coordinator's own content instead. Nested draws therefore save and
 * restore parameters like a call stack.
 */
package app.ui.drawdelegate

import i0.A0_2
import i0.F0_2
import app.ui.drawdelegate.A_2
import app.ui.drawdelegate.i_2
import app.ui.drawdelegate.j_2
import app.ui.drawdelegate.p_2

/**
 * Draw scope shared by draw nodes. Drawing calls go to [drawContext];
 * [drawNode] points it at the node and coordinator being drawn.
 */
class DelegatingDrawScope : k0.g_2, k0.c_2 {
  /**
   * This is set only while drawNode runs. W0 dereferences it with !!, so W0 must be called from
   * within a node's draw.
   */
  @JvmField
  var currentDrawNode: p_2? = null
  /**
   * Receives every forwarded drawing call. Its field a holds the four values that drawNode swaps
   * in and later restores.
   */
  @JvmField
  val drawContext = k0.a_2()

  override fun C0(
    image: i0.P_2,
    y: Long,
    height: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.C0(image, y, height, alpha, style, colorFilter, blendMode)
  }

  override fun D0(
    color: Long,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: k0.h_2,
    alpha: Float,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.D0(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
  }

  override fun E0(dp: Float): Int {
    return T0.c_2.a(dp, drawContext)
  }

  override fun F(sp: Long): Long {
    return T0.c_2.b(sp, drawContext)
  }

  override fun J0(): Long {
    return drawContext.J0()
  }

  override fun M0(
    image: A0_2,
    topLeft: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.M0(image, topLeft, alpha, style, colorFilter, blendMode)
  }

  override fun N(sp: Long): Float {
    return J4.x_2.b(sp, drawContext)
  }

  override fun O0(px: Long): Long {
    return T0.c_2.d(px, drawContext)
  }

  override fun Q0(px: Long): Float {
    return T0.c_2.c(px, drawContext)
  }

  override fun R0(
    color: Long,
    radiusX: Float,
    radiusY: Float,
    center: Long,
    size: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.R0(color, radiusX, radiusY, center, size, alpha, style, colorFilter, blendMode)
  }

  override fun S0(
    image: A0_2,
    srcOffset: Long,
    srcSize: Long,
    dstOffset: Long,
    dstSize: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int,
    filterQuality: Int
  ) {
    drawContext.S0(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality)
  }

  override fun V(
    color: Long,
    y: Long,
    height: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.V(color, y, height, alpha, style, colorFilter, blendMode)
  }

  // Draws the next draw node in the chain; without one, draws the coordinator's content.
  override fun W0() {
    val canvas = drawContext.b.c()
    val drawNode = currentDrawNode!!
    // Look for a child with the draw kind (4) before reaching one with kind 2.
    var node: c0.g_2.c_2? = drawNode.s0().f
    var found: c0.g_2.c_2? = null
    // The walk runs only when the first child's d bits include 4. Otherwise found stays null and
    // the else branch draws the coordinator content.
    if (node != null && (node.d and 4) != 0) {
      while (node != null) {
        val kindSet = node.c
        if ((kindSet and 2) != 0) {
          break
        }
        if ((kindSet and 4) != 0) {
          found = node
          break
        }
        node = node.f
      }
    }
    node = found
    if (node != null) {
      // The stack is allocated only when a node has more than one delegate with bit 4 set.
      var stack: S.d_2<c0.g_2.c_2>? = null
      while (node != null) {
        // A p_2 node is drawn at its coordinator's size through its layout node's shared draw
        // scope, which re-enters drawNode.
        if (node is p_2) {
          val coordinator = i_2.d(node, 4)
          val size = F6.w_2.h(coordinator.c_4)
          val layoutNode = coordinator.v
          A_2.a(layoutNode).getSharedDrawScope().drawNode(canvas, size, coordinator, node)
        } else if ((node.c and 4) != 0 && node is j_2) {
          // Scans the delegate chain for entries with bit 4. The first match becomes node. From
          // the second match on, the held node and each further match go onto the stack. Example
          // with matches A, B, C: node becomes A; then A and B are pushed and node is cleared;
          // then C is pushed.
          var delegate: c0.g_2.c_2? = node.B
          var count = 0
          while (delegate != null) {
            if ((delegate.c and 4) != 0) {
              count++
              if (count == 1) {
                node = delegate
              } else {
                if (stack == null) {
                  stack = S.d_2(arrayOfNulls<c0.g_2.c_2>(16))
                }
                if (node != null) {
                  stack.b(node)
                  node = null
                }
                stack.b(delegate)
              }
            }
            delegate = delegate.f
          }
          // With exactly one match, the loop continues on that delegate directly and leaves the
          // stack untouched.
          if (count == 1) {
            continue
          }
        }
        // In every other case the next node comes from i_2.b applied to the stack. That includes
        // zero matches, several matches and a p_2 node that was just drawn.
        node = i_2.b(stack)
      }
    } else {
      // No child draw node was found, so the coordinator from i_2.d draws its content. It steps to
      // the coordinator's w first when Z0 is the node's own s0.
      var coordinator = i_2.d(drawNode, 4)
      if (coordinator.Z0() === drawNode.s0()) {
        coordinator = coordinator.w!!
      }
      coordinator.j1(canvas)
    }
  }

  override fun X(fontScale: Float): Long {
    return drawContext.X(fontScale)
  }

  override fun Z(
    image: i0.P_2,
    start: Long,
    end: Long,
    strokeWidth: Float,
    cap: Int,
    pathEffect: i0.D_2?,
    alpha: Float,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.Z(image, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)
  }

  override fun b(): Long {
    return drawContext.b()
  }

  override fun c0(px: Int): Float {
    return drawContext.c0(px)
  }

  /**
   * Divides by density. For example, 30 with density 3 gives 10.
   */
  override fun e0(dp: Float): Float {
    return dp / drawContext.getDensity()
  }

  override fun getDensity(): Float {
    return drawContext.getDensity()
  }

  override fun getLayoutDirection(): T0.n_2 {
    return drawContext.a.b
  }

  override fun `k0` (
    path: F0_2,
    brush: i0.P_2,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.`k0` (path, brush, alpha, style, colorFilter, blendMode)
  }

  override fun m0(): Float {
    return drawContext.m0()
  }

  /**
   * Multiplies by density. For example, 10 with density 3 gives 30.
   */
  override fun p0(dp: Float): Float {
    return drawContext.getDensity() * dp
  }

  override fun u0(): k0.a_2.b {
    return drawContext.b
  }

  override fun v(
    color: Long,
    radius: Float,
    center: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.v(color, radius, center, alpha, style, colorFilter, blendMode)
  }

  override fun w(
    path: F0_2,
    color: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.w(path, color, alpha, style, colorFilter, blendMode)
  }

  override fun y0(
    image: i0.P_2,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    alpha: Float,
    style: k0.h_2,
    colorFilter: i0.Y_2?,
    blendMode: Int
  ) {
    drawContext.y0(image, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode)
  }

  fun drawNode(
     canvas: i0.S_2,
     size: Long,
     coordinator: androidx.compose.ui.node.p_2,
     drawNode: p_2
  ) {
    // Saves the previous node and parameters. A nested drawNode call, reached through W0, then
    // leaves the caller's state intact once it returns.
    val previousDrawNode = currentDrawNode
    currentDrawNode = drawNode
    val layoutDirection = coordinator.v.F
    val drawParams = drawContext.a
     val prevDensity = drawParams.a
     val prevLayoutDirection =
      drawParams.b
     val prevCanvas = drawParams.c
     val prevSize = drawParams.d
    // Points the forwarded calls at this coordinator, layout direction, canvas and size.
    drawParams.a = coordinator
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = size
    // canvas.d and canvas.p are called around the node's draw, which receives this scope.
    canvas.d()
    drawNode.d(this)
    canvas.p()
    // Puts back every saved field. After return the scope again describes the caller's node, or
    // the empty state at top level.
    val restoredParams = drawContext.a
    restoredParams.a = prevDensity
    restoredParams.b = prevLayoutDirection
    restoredParams.c = prevCanvas
    restoredParams.d = prevSize
    currentDrawNode = previousDrawNode
  }
}
