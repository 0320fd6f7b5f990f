/*
 * Builds the navigation destination and Compose UI for picking a loyalty program when a card is
 * added. programsListDestination registers the route, sets the shared top bar once, and hosts
 * LoyaltyCardProgramsScreen. That screen collects the view model's load state, search term and
 * filtered list, and passes them to ProgramSearchContent. ProgramSearchContent shows a placeholder
 * layout while loading, an error state with retry, or the search bar, a custom-card row and the
 * sorted program list. A tap on a program row, or on the custom-card row with a null program, goes
 * back up through navigateOnBrandSelection, which chooses the barcode scanning or manual entry
 * destination.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.design.compose.components.asyncImage
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusSearchBar
import com.brarelix.jalrovia.design.compose.colorOrNull
import com.brarelix.jalrovia.design.compose.rippleClickable
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.component.DataStateContent
import com.brarelix.jalrovia.loyaltycardsui.compose.component.EmptySearchResults
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ErrorState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelProgramsViewModel
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.ComposeNavHostController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation
import app.theme.AppTheme
import app.theme.Theme

/*
 * Screen for displaying a list of loyalty card programs, sorted by title, together with a
 * search bar to assist users when searching for a loyalty program.
 */

private fun Modifier.applyScreenSizing(): Modifier = composed {
  // composed gives the modifier a composition context, so the theme dimension can be read when it
  // is applied. Every row sized this way gets at least the theme's list item minimum height and
  // the full width.
  this.heightIn(min = AppTheme.dimensions.listItemMinHeight)
    .fillMaxWidth()
}

/**
 * Adds the program list screen to the nav graph. navController carries all forward and back
 * navigation from here, and topBarState is the shared bar value that this destination fills in.
 */
fun NavGraphBuilder.programsListDestination(
  navController: ComposeNavHostController<LoyaltyProgramDestinations>,
  topBarState: MutableState<TopBarState?>
) {
  // The same route string is used to register the destination and to look up its entry in stackMap
  // below, so both must come from the same destination class.
  val route = NavRoutes.route(LoyaltyProgramDestinations.ProgramsListDestination::class)
  composable(
    route = route,
    arguments = emptyList(),
    deepLinks = emptyList(),
    enterTransition = { AnimationType.SLIDE_HORIZONTAL.inEnterAnimation() },
    exitTransition = { AnimationType.SLIDE_HORIZONTAL.inExitAnimation() },
    popEnterTransition = { AnimationType.SLIDE_HORIZONTAL.inPopEnterAnimation() },
    popExitTransition = { AnimationType.SLIDE_HORIZONTAL.inPopExitAnimation() }
  ) { backStackEntry ->
    // The destination is looked up on the most recently registered nav controller
    (getLocalNavController().current.values.last().stackMap[route]
      ?.lastOrNull() as LoyaltyProgramDestinations.ProgramsListDestination?)?.let {
        // The context is captured here because the LaunchedEffect block is a suspend lambda, not a
        // composable, so it can't read LocalContext itself.
        val context: Context = LocalContext.current

        // The focus manager is captured during composition so the navigation callback can clear
        // focus later, outside composition.
        val focusManager = LocalFocusManager.current
        // Keyed on Unit, so the effect runs once each time this destination enters composition and
        // not on recompositions. Coming back to this screen from a later one sets the title and
        // cancel action again.
        LaunchedEffect(Unit) {
          topBarState.value = TopBarState(
            title = context.getString(R.string.add_loyalty_card_appbar_title),
            leadingActionItem = IconSource2.TextSource(context.getString(R.string.cancel)),
            onLeadingActionClicked = {
              navController.navigateUp()
            },
          )
        }
        
        // For example, a program whose hasBarcode is null or false goes to manual entry. Only an
        // explicit true, or the null program from the custom-card row, opens the scanner.
        LoyaltyCardProgramsScreen(
          navigateOnBrandSelection = { program ->
            // A custom card (no program) or a program with a barcode is scanned, others are entered manually
            if(program == null || program.hasBarcode == true) {
              // Focus is forced off only on the scan path, so the search field doesn't keep focus
              // when the scanning screen opens.
              focusManager.clearFocus(force = true)
              navController.navigate(
                destination = LoyaltyProgramDestinations.ScanBarcodeDestination(ScanScreenState.AddMembership(
                  loyaltyProgram = program
                ))
              )
            } else {
              // Nothing has been scanned on this path, so the manual entry state starts with no
              // uri and no barcode data.
              navController.navigate(
                destination = LoyaltyProgramDestinations.ManualEntryDestination(
                  ManualEntryScreenState.AddMembership(
                    loyaltyProgram = program,
                    uri = null,
                    scannedBarcodeData = null
                  )
                )
              )
            }
          },
          navigateBack = { navController.navigateUp() },
        )
      }
  }
}

/**
 * A row sized like the program rows that opens the custom-card flow. The caller maps its click to
 * a null program.
 */
@Composable
fun AddCustomCardButton(
  onClick: () -> Unit
) {
  // The Box lets the divider be aligned to the row's bottom edge over the content, rather than
  // stacked below it in a column.
  Box(
    modifier = Modifier
      .applyScreenSizing()
      .rippleClickable { onClick.invoke() }
  ) {
    Row(
      modifier = Modifier
        .padding(horizontal = AppTheme.dimensions.contentPadding)
        .fillMaxWidth()
        .wrapContentHeight()
        .align(Alignment.CenterStart),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        painter = painterResource(id = R.drawable.ic_payment_card),
        contentDescription = stringResource(R.string.content_description_add_custom_card_icon),
        modifier = Modifier.padding(AppTheme.dimensions.itemSpacing),
        tint = AppTheme.colors.primary
      )
      Text(
        text = stringResource(R.string.add_custom_card),
        modifier = Modifier
          .weight(1f)
          .padding(AppTheme.dimensions.itemSpacing),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.body
      )
      Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_chevron),
        contentDescription = "",
        tint = AppTheme.colors.onSurface
      )
    }

    Divider(
      modifier = Modifier
        .height(AppTheme.dimensions.dividerHeight)
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimensions.contentPadding)
        .align(Alignment.BottomCenter),
      color = AppTheme.colors.divider
    )
  }
}

/**
 * One tappable program row showing the brand logo, the title and a chevron, with a divider along
 * the bottom edge.
 */
@Composable
fun LoyaltyProgramItem(
  program: LoyaltyProgram,
  onClick: () -> Unit
) {
  Box(
    modifier = Modifier
      .applyScreenSizing()
      .rippleClickable {
        onClick.invoke()
      }) {
    Row(
      modifier = Modifier
        .padding(
          horizontal = AppTheme.dimensions.contentPadding,
          vertical = AppTheme.dimensions.itemSpacing
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .align(Alignment.CenterStart),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The logo is requested at 159 by 100, which matches the 1.59 aspect ratio set below (159 /
      // 100 = 1.59). A null URL from buildUrl is replaced before it reaches asyncImage.
      val logoUrl = ImageUtil.buildUrl(program.cardAssetImage, ImageUtil.ImageType.LOGO, 159, 100)
      val logoModifier = Modifier
        .height(AppTheme.dimensions.logoHeight)
        .aspectRatio(1.59f)
      // Falls back to the chevron colour when the brand colour can't be parsed
      val logoBackground = Color.colorOrNull(program.brandBackgroundColor) ?: AppTheme.colors.onSurface
      asyncImage(
        modifier = logoModifier
          .background(logoBackground, AppTheme.shapes.card)
          .clip(AppTheme.shapes.card),
        url = logoUrl ?: ""
      )
      Text(
        text = program.title ?: "",
        modifier = Modifier
          .weight(1f)
          .padding(AppTheme.dimensions.itemSpacing),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.body
      )
      Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_chevron),
        contentDescription = "",
        tint = AppTheme.colors.onSurface
      )
    }

    Divider(
      modifier = Modifier
        .height(AppTheme.dimensions.dividerHeight)
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimensions.contentPadding)
        .align(Alignment.BottomCenter),
      color = AppTheme.colors.divider,
    )
  }
}


/**
 * The layout shown while programs load has no content. A box takes the search bar's height and
 * padding, followed by empty rows at the minimum row height.
 */
@Composable
fun ProgramsList() {
  Column {
      Box(
        modifier = Modifier
          .padding(
            horizontal = AppTheme.dimensions.screenPadding,
            vertical = AppTheme.dimensions.contentPadding
          )
          .height(AppTheme.dimensions.searchBarHeight)
          .fillMaxWidth()
      )
      LazyColumn(
        modifier = Modifier.padding(AppTheme.dimensions.listPadding)
      ) {
        // The row count is fixed at five, whatever number of programs later arrives.
        items(5) {
          // Placeholder row shown while the programs load
          Box(modifier = Modifier.applyScreenSizing())
        }
      }
  }
}

/**
 * This is an extension on ColumnScope so that weight(1f) gives the list the height left below the
 * search bar and the custom-card row. The state's value is read inside the LazyColumn content, so
 * a new filtered list rebuilds the items.
 */
@Composable
fun ColumnScope.BrandProgramsList(
  brandCategoryList: State<List<LoyaltyProgram>>,
  onProgramClicked: (LoyaltyProgram) -> Unit = {}
) {
    LazyColumn(
        Modifier.weight(1f)
    ) {
      // Sorted on every recomposition, with null titles first. The row key joins the position
      // with the title, or "" for null, so keys stay distinct even when titles repeat, because
      // LazyColumn rejects duplicate keys.
      brandCategoryList.value.sortedBy { it.title }.let { list ->
        itemsIndexed(
          items = list,
          key = { index, item -> "$index:${item.title ?: ""}" },
        ) { _, item ->
          LoyaltyProgramItem(program = item,
            onClick = {
              onProgramClicked(item)
            }
          )
        }
      }
    }
}

/**
 * Chooses between the loading, loaded and error layouts by calling getWalletItemsState during
 * composition. The loaded layout's data parameter is ignored; it shows the separately passed
 * filtered list instead.
 */
@Composable
fun ProgramSearchContent(
  searchStringState: State<String>,
  programCategoryListState: State<List<LoyaltyProgram>>,
  onSearchUpdated: (String) -> Unit,
  fetchPrograms: () -> Unit,
  navigateOnBrandSelection: (LoyaltyProgram?) -> Unit,
  navigateBack: () -> Unit,
  getWalletItemsState: () -> Result2<List<LoyaltyProgram>>
) {
  DataStateContent(
    modifier = Modifier
      .fillMaxSize(),
    dataState = getWalletItemsState(),
    loadingContent = { ProgramsList() },
    content = { _ ->
      Column {
        JalroviaPlusSearchBar(
          searchStringState = searchStringState.value,
          onTextChange = onSearchUpdated,
          modifier = Modifier.padding(
            horizontal = AppTheme.dimensions.screenPadding,
            vertical = AppTheme.dimensions.contentPadding
          ),
          hint = stringResource(R.string.search_brands)
        )
        // The custom-card row stays visible in the loaded state even when the search finds
        // nothing.
        AddCustomCardButton(onClick = { navigateOnBrandSelection(null) })

        // An empty filtered list shows EmptySearchResults with the current term, whether no
        // program matched or none were loaded.
        if (programCategoryListState.value.isEmpty()) {
          EmptySearchResults(searchStringState.value)
        } else {
          BrandProgramsList(
            brandCategoryList = programCategoryListState,
            onProgramClicked = { navigateOnBrandSelection(it) },
          )
        }
      }
    },
    errorContent = { error ->
      ErrorState(error, fetchPrograms, navigateBack)
    }
  )
}

/**
 * hiltViewModel by default takes the view model from the nearest ViewModelStoreOwner, which inside
 * a navigation composable is the back stack entry. Callers or previews can pass another instance.
 */
@Composable
fun LoyaltyCardProgramsScreen(
  viewModel: PrideRelProgramsViewModel = hiltViewModel(),
  navigateOnBrandSelection: (LoyaltyProgram?) -> Unit,
  navigateBack: () -> Unit,
) {
  // The load state is collected here and handed down as a lambda, so its value is read inside
  // ProgramSearchContent when the state is chosen.
  val programsState = viewModel.state.collectAsState()
  Theme {
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = AppTheme.colors.background
    ) {
      // Typing calls setSearchTerm, and the rows shown come from filteredProgramsState, so the
      // screen does no filtering of its own.
      val searchStringState = viewModel.searchTerm.collectAsState()
      val programCategoryListState = viewModel.filteredProgramsState.collectAsState()
      ProgramSearchContent(
        searchStringState = searchStringState,
        programCategoryListState = programCategoryListState,
        onSearchUpdated = viewModel::setSearchTerm,
        fetchPrograms = { viewModel.loadPrograms() },
        navigateOnBrandSelection = navigateOnBrandSelection,
        navigateBack = navigateBack,
        getWalletItemsState = { programsState.value }
      )
    }
  }
}
