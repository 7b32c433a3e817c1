// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served by any registry here): the members
// the app uses — ConstraintLayout { createRefs(); Modifier.constrainAs(ref) { top/bottom/start/end.linkTo(..) } }
// with `parent`. Each child is measured with the layout's constraints (minimums dropped) and placed by its links:
// linked on both sides of an axis it is centred between the two anchors (less the margins), on one side it is
// aligned to that anchor, unlinked it sits at the start/top. Start/end follow the layout direction.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private const val PARENT_ID = "parent"

/** A layout that positions its children by the constraints given to each with [ConstraintLayoutScope.constrainAs]. */
@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(
        modifier = modifier,
        content = {
            scope.reset()
            scope.content()
        },
    ) { measurables, constraints ->
        scope.measure(this, measurables, constraints)
    }
}

/** An edge of a child (or of the parent) that a vertical edge of another child can be linked to. */
class VerticalAnchor internal constructor(internal val id: Any, internal val end: Boolean)

/** An edge of a child (or of the parent) that a horizontal edge of another child can be linked to. */
class HorizontalAnchor internal constructor(internal val id: Any, internal val bottom: Boolean)

/** Names one child of a [ConstraintLayout] (or its parent), giving its edges as anchors. */
class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(id, end = false)
    val end = VerticalAnchor(id, end = true)
    val top = HorizontalAnchor(id, bottom = false)
    val bottom = HorizontalAnchor(id, bottom = true)
}

/** A vertical edge (start or end) of the child being constrained. */
class VerticalAnchorable internal constructor() {
    internal var anchor: VerticalAnchor? = null
    internal var margin: Dp = 0.dp

    /**
     * The library's linkTo also takes a goneMargin, used when the target is gone; this stub has
     * only margin.
     */
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
        this.anchor = anchor
        this.margin = margin
    }
}

/** A horizontal edge (top or bottom) of the child being constrained. */
class HorizontalAnchorable internal constructor() {
    internal var anchor: HorizontalAnchor? = null
    internal var margin: Dp = 0.dp

    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
        this.anchor = anchor
        this.margin = margin
    }
}

/** The receiver of a constrainAs block: the edges of the child being constrained, and its parent. */
class ConstrainScope internal constructor() {
    /**
     * Only parent and the four edges; the library's scope also has width, height, baseline and
     * helpers such as centerTo, none of which exist here.
     */
    val parent = ConstrainedLayoutReference(PARENT_ID)
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
}

/** The references made by one [ConstraintLayoutScope.createRefs] call, taken apart in order. */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
    operator fun component7() = scope.createRef()
    operator fun component8() = scope.createRef()
    operator fun component9() = scope.createRef()
    operator fun component10() = scope.createRef()
}

/** The receiver of a [ConstraintLayout]'s content. */
class ConstraintLayoutScope internal constructor() {
    private var nextId = 0
    private val blocks = HashMap<Any, ConstrainScope.() -> Unit>()

    internal fun reset() {
        nextId = 0
    }

    internal fun createRef() = ConstrainedLayoutReference(nextId++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        blocks[ref.id] = constrainBlock
        return layoutId(ref.id)
    }

    internal fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        with(measureScope) {
            val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val placeables = measurables.map { it.measure(childConstraints) }
            val specs = measurables.map { measurable -> ConstrainScope().also { blocks[measurable.layoutId]?.invoke(it) } }
            val index = measurables.withIndex().associate { (i, measurable) -> (measurable.layoutId ?: i) to i }

            fun size(natural: Int, bounded: Boolean, max: Int, min: Int) =
                (if (bounded) max else natural).coerceIn(min, max)

            // With a bounded maximum, the layout takes that whole maximum, in width and likewise
            // in height below. The library's ConstraintLayout wraps its children unless the
            // constraints fix its size. So a child linked to parent.end sits at the far edge of
            // the available space here, not at the edge of its widest sibling.
            val width = size(placeables.maxOfOrNull { it.width } ?: 0, constraints.hasBoundedWidth,
                constraints.maxWidth, constraints.minWidth)
            val height = size(placeables.maxOfOrNull { it.height } ?: 0, constraints.hasBoundedHeight,
                constraints.maxHeight, constraints.minHeight)

            val xs = arrayOfNulls<Int>(placeables.size)
            val ys = arrayOfNulls<Int>(placeables.size)

            fun position(anchor: VerticalAnchor): Int? {
                if (anchor.id == PARENT_ID) return if (anchor.end) width else 0
                val i = index[anchor.id] ?: return null
                return xs[i]?.let { if (anchor.end) it + placeables[i].width else it }
            }

            fun position(anchor: HorizontalAnchor): Int? {
                if (anchor.id == PARENT_ID) return if (anchor.bottom) height else 0
                val i = index[anchor.id] ?: return null
                return ys[i]?.let { if (anchor.bottom) it + placeables[i].height else it }
            }

            fun place(from: Int?, to: Int?, fromMargin: Int, toMargin: Int, size: Int): Int = when {
                from != null && to != null -> from + fromMargin + ((to - toMargin) - (from + fromMargin) - size) / 2
                from != null -> from + fromMargin
                to != null -> to - toMargin - size
                else -> 0
            }

            // A child is placed once the anchors it links to are placed; links that never resolve (a cycle or an
            // unknown reference) leave it at the start/top.
            for (pass in 0..placeables.size) {
                for (i in placeables.indices) {
                    val spec = specs[i]
                    if (xs[i] == null) {
                        val from = spec.start.anchor?.let { position(it) }
                        val to = spec.end.anchor?.let { position(it) }
                        val ready = (spec.start.anchor == null || from != null) && (spec.end.anchor == null || to != null)
                        if (ready || pass == placeables.size) {
                            xs[i] = place(from, to, spec.start.margin.roundToPx(), spec.end.margin.roundToPx(),
                                placeables[i].width)
                        }
                    }
                    if (ys[i] == null) {
                        val from = spec.top.anchor?.let { position(it) }
                        val to = spec.bottom.anchor?.let { position(it) }
                        val ready = (spec.top.anchor == null || from != null) && (spec.bottom.anchor == null || to != null)
                        if (ready || pass == placeables.size) {
                            ys[i] = place(from, to, spec.top.margin.roundToPx(), spec.bottom.margin.roundToPx(),
                                placeables[i].height)
                        }
                    }
                }
                if (xs.all { it != null } && ys.all { it != null }) break
            }

            layout(width, height) {
                placeables.forEachIndexed { i, placeable -> placeable.placeRelative(xs[i] ?: 0, ys[i] ?: 0) }
            }
        }
}
