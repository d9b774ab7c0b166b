package relocation

// Modifier local through which a parent can provide its own RelocationHandler
val requesterKey: w0.i_2<RelocationHandler?> = Q.b_2.c(NullRequesterFactory)
