/*
 * Compose UI for tickets: rows of typed elements, headers stacked from rows, and web-view-backed
 * ticket cards with an optional icon and pager. TicketRow picks a drawing function for each
 * element type and gives each one a weighted, full-height slot; TicketHeader stacks rows in a
 * column. TicketModel, Ticket, TicketLine and TicketCard use restart groups: they compare each
 * input with the composer, build a dirty bit mask, skip when nothing changed, and leave an updater
 * holding their arguments on the scope. Ticket draws one web line directly when there is a single
 * text presentation, otherwise a pager with page dots.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun TicketRow(row: TicketRowModel, modifier: Modifier = Modifier) {
    // applyBackground comes before padding in the chain, so whatever it adds also covers the
    // padded area.
    Row(
        modifier = applyBackground(modifier, row.background)
            .padding(row.padding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (element in row.elements) {
            val weight = element.weight
            // Used as an expression with no else branch, this when must cover every element
            // subtype; a new subtype needs a branch here.
            val drawElement: @Composable (Modifier) -> Unit = when (element) {
                is TicketTextElement -> { innerModifier -> TicketText(element, innerModifier) }
                is TicketIconElement -> { innerModifier -> TicketIcon(element, innerModifier) }
                is TicketTimeElement -> { innerModifier -> TicketTime(element, innerModifier) }
                is TicketImageElement -> { innerModifier -> TicketImage(element, innerModifier) }
                is TicketPlaceholderElement -> { innerModifier -> TicketPlaceholder(innerModifier) }
                is TicketSpacerElement -> { innerModifier -> TicketSpacer(element.space, innerModifier) }
                is TicketButtonElement -> { innerModifier -> TicketButton(element, innerModifier) }
                is TicketTagElement -> { innerModifier -> TicketTag(element, innerModifier) }
                is TicketBadgeElement -> { innerModifier -> TicketBadge(element.color, innerModifier) }
                is TicketBackgroundElement -> { innerModifier -> Box(innerModifier.background(element.color, RectangleShape)) }
            }
            // All slots are weighted, so they share the row width in proportion, e.g. weights 1
            // and 3 split it 1:3; element padding lies inside its slot.
            drawElement(Modifier
                .weight(weight)
                .fillMaxHeight()
                .padding(element.padding)
            )
        }
    }
}

@Composable
internal fun TicketHeader(ticketHeader: TicketHeaderModel, modifier: Modifier) {
    Column(
        modifier = applyBackground(modifier, ticketHeader.background),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows get the default modifier; only the header's own background wraps the column.
        for (element in ticketHeader.elements) {
            TicketRow(row = element)
        }
    }
}


/**
 * Picks a composable by header variant: Ticket goes to TicketRow, Header to TicketHeaderTitle, and
 * Action to TicketActionItem, which alone gets the click callback.
 */
fun TicketModel(
  title: TicketHeaderModel,
  onAddTicketClick: () -> Unit,
  ui: androidx.compose.ui.d.a,
  composer: ComposeContext,
  changed: Int,
) {
  var modifier = ui
  val restartComposer = composer.startRestartGroup(-1308610582)
  val dirty = (if (restartComposer.changed(title)) 4 else 2) or changed or
    (if (restartComposer.changedInstance(onAddTicketClick)) 32 else 16) or 0x180
  // The title adds 4 if changed and 2 if not, the callback 32 or 16, and 0x180 is always set; the
  // mask matches 146 only with both unchanged and bit 1 clear, e.g. a changed title sets 4 instead
  // of 2 and forces a recomposition.
  if ((dirty and 0x93) == 146 && restartComposer.skipping()) {
    restartComposer.skipToGroupEnd()
  } else {
    modifier = androidx.compose.ui.d.a.b
    when (title) {
      is TicketHeaderModel.Ticket -> {
        // Each variant has its own replace group key, so switching variants swaps the content
        // instead of reusing the previous group.
        restartComposer.startReplaceGroup(850654389)
        TicketRow(title, modifier, restartComposer, 48)
        restartComposer.end(false)
      }
      is TicketHeaderModel.Header -> {
        restartComposer.startReplaceGroup(850656821)
        TicketHeaderTitle(title, modifier, restartComposer, 48)
        restartComposer.end(false)
      }
      else -> {
        // Any variant other than Ticket, Header or Action throws through noBranchMatched.
        if (title !is TicketHeaderModel.Action) {
          throw noBranchMatched(850653062, restartComposer, false)
        }
        restartComposer.startReplaceGroup(850659349)
        // dirty and 0x70 passes on the callback's changed bits, 16 or 32.
        TicketActionItem(title, onAddTicketClick, restartComposer, dirty and 0x70)
        restartComposer.end(false)
      }
    }
  }
  // When a scope is returned, it stores an updater built from the same title, callback, modifier
  // and changed value.
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    scope.updateBlock = TicketModelUpdater(title, onAddTicketClick, modifier, changed)
  }
}

fun Ticket(
  ticket: WebViewTicketUi,
  onAddTicketClick: () -> Unit,
  ui: androidx.compose.ui.d,
  composer: ComposeContext,
  changed: Int,
) {
  // Same mask layout as TicketModel, but the ticket is compared by instance rather than by
  // equality.
  val restartComposer = composer.startRestartGroup(1349090121)
  val dirty = (if (restartComposer.changedInstance(ticket)) 4 else 2) or changed or
    (if (restartComposer.changedInstance(onAddTicketClick)) 32 else 16) or 0x180
  val modifier: androidx.compose.ui.d
  if ((dirty and 0x93) == 146 && restartComposer.skipping()) {
    restartComposer.skipToGroupEnd()
    modifier = ui
  } else {
    val companion = androidx.compose.ui.d.a.b
    // Box layout node holding the icon and the pages
    val boxPolicy = boxMeasurePolicy(Alignments.topStart, false)
    val keyHash = restartComposer.currentKeyHash
    val localMap = restartComposer.localMapSnapshot()
    val materialized = androidx.compose.ui.c.c(companion, restartComposer)
    val constructor = UiNode.createNode
    restartComposer.startReusableNode()
    // A node is created only on first insertion; later compositions reuse it and only refresh its
    // properties.
    if (restartComposer.isInserting) {
      restartComposer.createNode(constructor)
    } else {
      restartComposer.useNode()
    }
    applyNodeProperty(restartComposer, UiNode.setMeasurePolicy, boxPolicy)
    applyNodeProperty(restartComposer, UiNode.setLocalMap, localMap)
    val keyHashSetter = UiNode.setKeyHash
    // The key hash is written only on insertion or when it differs from the remembered value.
    if (restartComposer.isInserting || restartComposer.rememberedValue() != keyHash) {
      writeKeyHash(keyHash, restartComposer, keyHash, keyHashSetter)
    }
    applyNodeProperty(restartComposer, UiNode.setModifier, materialized)
    val boxScope = androidx.compose.foundation.layout.b.a_4

    restartComposer.startReplaceGroup(-2052882546)
    // A painter is resolved only when the ticket has an icon.
    val icon = ticket.icon
    val painter = if (icon == null) null else painterFor(icon, restartComposer)
    restartComposer.end(false)

    restartComposer.startReplaceGroup(-2052881904)
    // The icon is emitted first, so the Box draws the web content above it.
    if (painter != null) {
      PainterImage(painter, null, androidx.compose.foundation.layout.g.c, null, ContentScaling.standard, 0f, null, restartComposer, 25008, 104)
    }
    restartComposer.end(false)

    val display = ticket.textPresentations
    // Any other size, including zero, takes the pager branch.
    if (display.size == 1) {
      restartComposer.startReplaceGroup(785453014)
      val lineModifier = androidx.compose.ui.c.a(androidx.compose.foundation.layout.g.c, Inspection.none, ModifierTransform(3))
      // icon != null becomes instantSubmit, and shl 6 moves the callback bits 16 or 32 to 1024 or
      // 2048, the slot TicketLine reads for onAddTicketClick.
      TicketLine(display.last(), icon != null, onAddTicketClick, lineModifier, restartComposer, dirty shl 6 and 0x1c00)
      restartComposer.end(false)
      modifier = companion
    } else {
      restartComposer.startReplaceGroup(785866895)
      restartComposer.startReplaceGroup(5004770)
      val ticketChanged = restartComposer.changedInstance(ticket)
      var pageCount = restartComposer.rememberedValue()
      // The page count provider is rebuilt only when the ticket instance changes or nothing is
      // stored yet, so the pager keeps its position across ordinary recompositions.
      if (ticketChanged || pageCount === ComposeContext.Empty) {
        pageCount = TicketPageCount(ticket)
        restartComposer.updateRememberedValue(pageCount)
      }
      val pageCountProvider = pageCount as Function0<*>
      restartComposer.end(false)
      val pagerPosition = rememberPagerPosition(pageCountProvider, restartComposer, 0, 3)
      val fill = androidx.compose.foundation.layout.g.c
      val noInspectorInfo = Inspection.none
      val pagerModifier = androidx.compose.ui.c.a(fill, noInspectorInfo, ModifierTransform(3))
      val pageContent = composableBlock(1421593790, TicketPageContent(ticket, onAddTicketClick), restartComposer)
      modifier = companion
      PagerLayout(pagerPosition, pagerModifier, null, null, 0f, null, null, false, null, null, null, null, pageContent, restartComposer, 0, 24576, 16380)
      // The dot count comes from display.size, not from the remembered provider.
      PageDots(
        pagerPosition,
        display.size,
        androidx.compose.ui.c.a(
          androidx.compose.foundation.layout.f.f(boxScope.a(modifier, Alignments.bottomCenter), 16),
          noInspectorInfo,
          ModifierTransform(3),
        ),
        null, 0L, 0L, 0f, 0f, 0f, null, restartComposer, 0,
      )
      restartComposer.end(false)
    }
    // end(true) closes the node started above, after all of its children have been emitted.
    restartComposer.end(true)
  }
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    scope.updateBlock = TicketUpdater(ticket, onAddTicketClick, modifier, changed)
  }
}

/**
 * Shows one text presentation as web content, with a load handler built from the click callback
 * and instantSubmit.
 */
fun TicketLine(
  title: String,
  instantSubmit: Boolean,
  onAddTicketClick: () -> Unit,
  ui: androidx.compose.ui.d,
  composer: ComposeContext,
  changed: Int,
) {
  val restartComposer = composer.startRestartGroup(-642320773)
  // Each argument's bits are computed only when the caller left its slot at zero; otherwise the
  // caller's bits are used as they are, e.g. changed = 0 makes the title add 4 if it differs and 2
  // if not.
  var dirty = if ((changed and 6) == 0) {
    (if (restartComposer.changed(title)) 4 else 2) or changed
  } else {
    changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (restartComposer.changed(instantSubmit)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (restartComposer.changed(false)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (restartComposer.changedInstance(onAddTicketClick)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (restartComposer.changed(ui)) 16384 else 8192)
  }
  // 0x2493 covers the five unchanged bits 2, 16, 128, 1024 and 8192 plus bit 1; skipping needs all
  // five set and bit 1 clear.
  if ((dirty and 0x2493) == 9362 && restartComposer.skipping()) {
    restartComposer.skipToGroupEnd()
  } else {
    restartComposer.startReplaceGroup(175905410)
    restartComposer.startReplaceGroup(1849434622)
    // The web state is created once and remembered, so it survives recomposition.
    var stored = restartComposer.rememberedValue()
    val empty = ComposeContext.Empty
    if (stored === empty) {
      stored = WebContentState(WebContent.Data(title))
      restartComposer.updateRememberedValue(stored)
    }
    val state = stored as WebContentState
    restartComposer.end(false)
    // Content is reassigned with the current title on every composition, so a new title updates
    // the same state rather than replacing it.
    state.content = WebContent.Data(title)
    restartComposer.end(false)

    restartComposer.startReplaceGroup(-1746271574)
    // The handler is rebuilt when instantSubmit shows 32, the constant false slot 256, or the
    // callback 2048.
    val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)
    var handler = restartComposer.rememberedValue()
    if (invalid || handler === empty) {
      handler = TicketLineClickHandler(onAddTicketClick, instantSubmit)
      restartComposer.updateRememberedValue(handler)
    }
    val onLoad = handler as Function1<*, *>
    restartComposer.end(false)
    // shr 9 moves ui's 8192 or 16384 bits down to 16 or 32, the slot WebViewHost reads for its
    // second argument.
    WebViewHost(state, ui, false, null, onLoad, null, null, null, restartComposer, dirty shr 9 and 0x70 or 0x180)
  }
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    scope.updateBlock = TicketLineUpdater(title, instantSubmit, onAddTicketClick, ui, changed)
  }
}

/**
 * Wraps the ticket card body as the content of an action bar that also gets the ticket's actions
 * and ticketAction.
 */
fun TicketCard(
  ticket: WebViewTicketUi,
  ui: androidx.compose.ui.d,
  onTicketClick: () -> Unit,
  close: () -> Unit,
  ticketAction: (Any?) -> Unit,
  composer: ComposeContext,
  changed: Int,
) {
  val restartComposer = composer.startRestartGroup(1545606986)
  // ui is not compared here, so its bits come only from the caller's changed value.
  val dirty = (if (restartComposer.changedInstance(ticket)) 4 else 2) or changed or
    (if (restartComposer.changedInstance(onTicketClick)) 256 else 128) or
    (if (restartComposer.changedInstance(close)) 2048 else 1024) or
    (if (restartComposer.changedInstance(ticketAction)) 16384 else 8192)
  // Same skip test as TicketLine: every slot must hold its unchanged bit and bit 1 must be clear.
  if ((dirty and 0x2493) == 9362 && restartComposer.skipping()) {
    restartComposer.skipToGroupEnd()
  } else {
    val labelContent = composableBlock(-780065017, TicketCardContent(ticket, ui, onTicketClick, close), restartComposer)
    // shr 9 moves ticketAction's 8192 or 16384 bits down to 16 or 32, matching TicketActionBar's
    // second argument.
    TicketActionBar(ticket.actions, ticketAction, true, labelContent, restartComposer, dirty shr 9 and 0x70 or 0xd80)
  }
  val scope = restartComposer.endRestartGroup()
  if (scope != null) {
    scope.updateBlock = TicketCardUpdater(ticket, ui, onTicketClick, close, ticketAction, changed)
  }
}
