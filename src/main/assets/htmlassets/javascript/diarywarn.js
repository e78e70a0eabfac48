// Warning page (Tagebuch_warn5/10/28). The app calls initialize(level, translations).
var warnScope = null, warnArgs = null;

function initialize(level, translations) {
  warnArgs = arguments;
  if (warnScope) warnScope.$apply(function () { warnScope.init.apply(null, warnArgs); });
}

angular.module('diaryWarn', ['checklist-model']).controller('WarnCtrl', ['$scope', function ($scope) {
  $scope.sel = { types: [] };
  $scope.symptoms = [];
  $scope.go = function (url) { window.location.href = url; };

  $scope.init = function (level, translations) {
    var tr = translations || {};
    var index = { 5: 0, 10: 1, 28: 2 }[level];
    $scope.warning = (tr.warnings || [])[index] || '';
    $scope.symptoms = (tr.eventTypes || []).slice(0, 4);
  };

  // One app action at a time: each addevent:// gets its own navigation, 300 ms apart.
  $scope.confirm = function () {
    var types = $scope.sel.types.slice().sort(function (a, b) { return a - b; });
    types.forEach(function (type, i) {
      setTimeout(function () { $scope.go('addevent://' + type); }, i * 300);
    });
    setTimeout(function () {
      $scope.go(types.length ? 'showwarningandclose://' : 'close://');
    }, types.length * 300);
  };

  warnScope = $scope;
  if (warnArgs) $scope.init.apply(null, warnArgs);
}]);
