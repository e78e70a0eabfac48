// Loaded on every page: a click on the heading of a <div class="slide"> opens or closes it.
(function () {
  document.addEventListener('click', function (e) {
    var t = e.target;
    if (t && t.tagName === 'H2' && t.parentNode.classList && t.parentNode.classList.contains('slide')) {
      t.parentNode.classList.toggle('open');
    }
  });
})();
