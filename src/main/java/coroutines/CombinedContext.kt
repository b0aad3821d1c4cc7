/*
 * Holds a coroutine context as an immutable chain that leans left: each node keeps one element
 * plus everything added before it. get walks from the newest element leftward, while fold visits
 * the oldest first. plus replaces elements with the same key and moves a ContinuationInterceptor
 * to the outermost node so it is found first. minusKey and plus depend on each key appearing at
 * most once.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    // 获取指定Key的Element
    override operator fun <E : Element> get(key: Key<E>): E? {
        // 沿链表向左遍历
        var cur = this
        while (true) {
            // 优先查找当前元素
            cur.element[key]?.let { return it }
            // 获取下一个上下文（左侧）
            val next = cur.left
            // 如果左侧不是CombinedContext，直接查找
            if (next !is CombinedContext) return next[key]
            // 否则继续向左查找
            cur = next
        }
    }

    // 先累积左侧上下文，再累积当前元素
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    // 重写plus操作符，添加新的元素或上下文
    public override operator fun plus(context: CoroutineContext): CoroutineContext =
        // 如果上下文为空，返回当前上下文
        if (context === EmptyCoroutineContext) this else
            // 否则依次合并其中的元素，并移除重复的Key
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // Removing the key emptied the context, so the new element stands alone without a
                // node.
                if (removed === EmptyCoroutineContext) element else {
                    // 拦截器始终放在组合的最外层
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    // 移除指定Key的Element
    override fun minusKey(key: Key<*>): CoroutineContext {
        // Keys are unique, so once this node matches, the left part is the whole answer.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance lets callers see that the key was absent through an
            // identity check.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    // 计算上下文中元素的个数
    private fun size(): Int {
        var cur = left
        // The count starts at 2: this node's element plus the single element at the chain's left
        // end. Example: ((A, B), C) starts at 2, becomes 3 at (A, B), then returns 3 at A.
        var size = 2
        while (true) {
            if (cur !is CombinedContext) return size
            size++
            cur = cur.left
        }
    }

    // 判断是否包含指定Element
    private fun contains(element: Element): Boolean = get(element.key) == element

    // 判断两个上下文是否包含相同的元素
    override fun equals(other: Any?): Boolean {
        // 如果是同一个对象，直接返回true
        if (this === other) return true
        // 如果不是CombinedContext或元素个数不同，返回false
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            // With equal sizes and unique keys, finding every element of this in other means both
            // hold the same set, in any order.
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) {
                return other.contains(next as Element)
            }
            cur = next
        }
    }

    // 重写hashCode()方法
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    // 重写toString()方法
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
