/*
 * Draws five tappable star images in a row, filling every star up to the current rating. It holds
 * no rating state itself: a tap reports the star's number to the caller, who must pass a new
 * currentRating back for the stars to change.
 */
package app.detox.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res2.ActivityIds

@Composable
fun RatingBar(
    modifier: Modifier,
    currentRating: Int,
    onRatingSelected: (Int) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With currentRating 3, stars 1 to 3 are filled and 4 and 5 are empty; 0 or less leaves
        // all empty and more than 5 fills all.
        for (ratingValue in 1..5) {
            // Each 40 dp star reports its own position (1 to 5) when tapped, so tapping the third
            // star selects 3.
            Image(
                painter = painterResource(
                    if (ratingValue <= currentRating) {
                        ActivityIds.ic_rating_star_fill
                    } else {
                        ActivityIds.ic_rating_star_no_fill
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = { onRatingSelected(ratingValue) })
            )
        }
    }
}
